/*
 * Response bean that adds a list of top-level JobIntension nodes to ResponseBean; its toString
 * prints only that list, nothing inherited.
 */
package com.sellalio.app.hzr.s.bean;

import java.util.List;

public class JobIntensionList extends ResponseBean {
     public List<JobIntension> getJobIntensionList() {
          return jobIntensionList;
     }

     public void setJobIntensionList(List<JobIntension> jobIntensionList) {
          this.jobIntensionList = jobIntensionList;
     }

     private List<JobIntension> jobIntensionList;

     @Override
     public String toString() {
          return "JobIntensionList{" +
            "jobIntensionList=" + jobIntensionList +
            '}';
     }
}
