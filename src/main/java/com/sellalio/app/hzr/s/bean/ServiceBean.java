/*
 * Carries one question-and-answer entry tied to a job: the question, its type and type name, the
 * answer, the ids and names of the accounts involved and the job id, all as unchecked strings read
 * and written through plain accessors. Job holds a list of these, and Job's serialization,
 * equality, hashing and printing reach into each entry.
 */
package com.sellalio.app.hzr.s.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and many changes
 * to its fields or methods make previously serialized entries unreadable. equals and hashCode are
 * not overridden, so two entries with identical text still count as different objects inside
 * Job.equals and Job.hashCode.
 */
public class ServiceBean implements Serializable{

    private String questionTypeName;// 常用问题类型名称
    private String accountName;// 用户名称
    private String qaccountID;// 用户ID
    private String jobId;// 工作ID
    private String qaccountName;
    private String answer;// 答案
    private String questionType;// 问题类型
    private String question;// 问题信息
    private String qaid;// 问题ID
    private String aacountId;// 用户ID

    public String getQuestionTypeName() {
        return this.questionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    public String getAccountName() {
        return this.accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getQaccountID() {
        return this.qaccountID;
    }

    public void setQaccountID(String qaccountID) {
        this.qaccountID = qaccountID;
    }

    public String getJobId() {
        return this.jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getQaccountName() {
        return this.qaccountName;
    }

    public void setQaccountName(String qaccountName) {
        this.qaccountName = qaccountName;
    }

    public String getAnswer() {
        return this.answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getQuestionType() {
        return this.questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestion() {
        return this.question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQaid() {
        return this.qaid;
    }

    public void setQaid(String qaid) {
        this.qaid = qaid;
    }

    public String getAacountId() {
        return this.aacountId;
    }

    public void setAacountId(String aacountId) {
        this.aacountId = aacountId;
    }

    /**
     * Job.toString calls this for each list element; every field is printed, with null ones shown
     * as null inside the quotes.
     */
    @Override
    public String toString() {
        return "ServiceBean{" +
                "questionTypeName='" + questionTypeName + '\'' +
                ", accountName='" + accountName + '\'' +
                ", qaccountID='" + qaccountID + '\'' +
                ", jobId='" + jobId + '\'' +
                ", qaccountName='" + qaccountName + '\'' +
                ", answer='" + answer + '\'' +
                ", questionType='" + questionType + '\'' +
                ", question='" + question + '\'' +
                ", qaid='" + qaid + '\'' +
                ", aacountId='" + aacountId + '\'' +
                '}';
    }
}
