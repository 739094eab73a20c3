/*
 * Holds one question-and-answer record. It has the asker's account, nickname, avatar and question,
 * the administrator's account, nickname, avatar and answer, and the record's qaId. It is a plain
 * holder with no logic.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

public class ReplyResult {

	/**
	 * The field is spelled aacountID, and its accessors getAacountID and setAacountID follow that
	 * spelling, so any lookup by name must use it.
	 */
	private String aacountID;// 管理员帐号
	private String aHeadPic;// 管理员头像
	private String apeople;// 管理员昵称
	private String answer;// 回复答案
	private String question;//提问内容
	private String qPeople;//提问昵称
	private String qHeadPic;//提问头像
	private String qaccountID;//提问人
	private String qaId;

	public String getQaId() {
		return qaId;
	}

	public void setQaId(String qaId) {
		this.qaId = qaId;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	/**
	 * Accessors for fields whose second letter is uppercase keep the lowercase first letter, as in
	 * getqPeople, getqHeadPic and getaHeadPic.
	 */
	public String getqPeople() {
		return qPeople;
	}

	public void setqPeople(String qPeople) {
		this.qPeople = qPeople;
	}

	public String getQaccountID() {
		return qaccountID;
	}

	public void setQaccountID(String qaccountID) {
		this.qaccountID = qaccountID;
	}

	public String getqHeadPic() {
		return qHeadPic;
	}

	public void setqHeadPic(String qHeadPic) {
		this.qHeadPic = qHeadPic;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getAacountID() {
		return aacountID;
	}

	public void setAacountID(String aacountID) {
		this.aacountID = aacountID;
	}

	public String getApeople() {
		return apeople;
	}

	public void setApeople(String apeople) {
		this.apeople = apeople;
	}

	public String getaHeadPic() {
		return aHeadPic;
	}

	public void setaHeadPic(String aHeadPic) {
		this.aHeadPic = aHeadPic;
	}

}
