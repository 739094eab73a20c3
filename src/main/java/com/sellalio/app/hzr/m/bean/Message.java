/*
 * Holds one message: its ID, title, send date and content as strings, plus two int codes for read
 * state and picture type whose values are listed beside the fields. Accessors only store and
 * return values, and toString quotes the string fields for logs.
 */
package com.sellalio.app.hzr.m.bean;

import java.io.Serializable;

public class Message implements Serializable {
	private String messageId;//消息ID（加密）
	private String messageTitle;//消息标题
	private String messageDate;//消息发送日期
	/**
	 * Defaults to 0, which by the listed codes means unread, so a new Message counts as unread
	 * until set to 1. Other values are stored without checks.
	 */
	private int readState;//阅读状态：0未读，1 已读
	private String messageContent;//消息内容
	//消息图片资源位置 0.系统消息    1.同学申请 2.voa/vop申请     3.附近查看简历
	private int messagePicType; 
	
	public String getMessageId() {
		return messageId;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	public String getMessageTitle() {
		return messageTitle;
	}
	public void setMessageTitle(String messageTitle) {
		this.messageTitle = messageTitle;
	}
	public String getMessageDate() {
		return messageDate;
	}
	public void setMessageDate(String messageDate) {
		this.messageDate = messageDate;
	}
	public int getReadState() {
		return readState;
	}
	public void setReadState(int readState) {
		this.readState = readState;
	}
	public String getMessageContent() {
		return messageContent;
	}
	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}
	
	public int getMessagePicType() {
		return messagePicType;
	}
	public void setMessagePicType(int messagePicType) {
		this.messagePicType = messagePicType;
	}
	@Override
	public String toString() {
		return "Message{" +
				"messageId='" + messageId + '\'' +
				", messageTitle='" + messageTitle + '\'' +
				", messageDate='" + messageDate + '\'' +
				", readState=" + readState +
				", messageContent='" + messageContent + '\'' +
				", messagePicType=" + messagePicType +
				'}';
	}
	
	
	
	
}
