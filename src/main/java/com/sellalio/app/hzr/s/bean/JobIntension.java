/*
 * Describes one job-intention category node that can hold child nodes of the same type in
 * jobIntensionList2, forming a tree. parentid, sort and visibe are plain ints that default to 0
 * and are not checked, and toString prints the whole subtree below a node.
 */
package com.sellalio.app.hzr.s.bean;

import java.util.List;

public class JobIntension {
     private int sort;
     private String jobIntensionName;
     private int visibe;
     private int parentid;
     /**
      * toString prints each child through the child's own toString, so the output nests one level
      * per tree level; a node must not appear among its own descendants, or printing never ends.
      */
     private List<JobIntension> jobIntensionList2;

     public int getJobInID() {
          return jobInID;
     }

     public void setJobInID(int jobInID) {
          this.jobInID = jobInID;
     }

     private int jobInID;

     public int getSort() {
          return sort;
     }

     public void setSort(int sort) {
          this.sort = sort;
     }

     public String getJobIntensionName() {
          return jobIntensionName;
     }

     public void setJobIntensionName(String jobIntensionName) {
          this.jobIntensionName = jobIntensionName;
     }

     public int getVisibe() {
          return visibe;
     }

     public void setVisibe(int visibe) {
          this.visibe = visibe;
     }

     public int getParentid() {
          return parentid;
     }

     public void setParentid(int parentid) {
          this.parentid = parentid;
     }

     public List<JobIntension> getJobIntensionList2() {
          return jobIntensionList2;
     }

     public void setJobIntensionList2(List<JobIntension> jobIntensionList2) {
          this.jobIntensionList2 = jobIntensionList2;
     }

     @Override
     public String toString() {
          return "JobIntension{" +
            "sort=" + sort +
            ", jobIntensionName='" + jobIntensionName + '\'' +
            ", visibe=" + visibe +
            ", parentid=" + parentid +
            ", jobIntensionList2=" + jobIntensionList2 +
            ", jobInID=" + jobInID +
            '}';
     }
}
