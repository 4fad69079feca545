/*
 * Holds one row of rectification data as a flat set of String fields with getters and setters. It
 * is a lighter form than RectifyDetailInfo: content and result are single strings instead of
 * lists, and apart from its own id it has no image, attachment or id fields. Each instance is
 * built with an int type that is passed straight to BaseDataInfo. Values are stored as given, with
 * no parsing or cross-checking between fields.
 */
package com.qualelin.server.kinclient.rectify.data;

import com.juize.tools.views.pulltorefresh.adapter.BaseDataInfo;

public class RectifyInfo extends BaseDataInfo {

	private String id;
	private String classifyName;
	private String classifyOneName;
	private String classifyThreeName;
	private String classifyTwoName;
	/**
	 * content and result each hold one text value, where RectifyDetailInfo keeps lists of
	 * InspectContentInfo under contentVo and resultVo.
	 */
	private String content;
	private String result;
	private String enteringDate;
	private String enteringUserName;
	private String executeDate;
	private String executeUserName;
	private String houseName;
	/**
	 * isRedLineStr and isCheckStr are kept apart from the raw isRedLine and isCheck fields at the
	 * end of the class; setting one field of a pair leaves the other as it was.
	 */
	private String isRedLineStr;
	private String isCheckStr;
	private String managerName;
	private String projectName;
	private String rectifyCode;
	/**
	 * rectifyStatus and rectifyStatusStr are independent too, so a caller changing the status must
	 * set both to keep them matching.
	 */
	private String rectifyStatus;
	private String rectifyStatusStr;
	//是否点检
	private String isCheck;
	//是否为红线
	private String isRedLine;

	/**
	 * Declaring this constructor removes the implicit no-argument one, so every creation must
	 * supply a type; the value is passed to the BaseDataInfo constructor unchanged, and this class
	 * keeps no copy of it.
	 */
	public RectifyInfo(int type) {
		super(type);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getClassifyName() {
		return classifyName;
	}

	public void setClassifyName(String classifyName) {
		this.classifyName = classifyName;
	}

	public String getClassifyOneName() {
		return classifyOneName;
	}

	public void setClassifyOneName(String classifyOneName) {
		this.classifyOneName = classifyOneName;
	}

	public String getClassifyThreeName() {
		return classifyThreeName;
	}

	public void setClassifyThreeName(String classifyThreeName) {
		this.classifyThreeName = classifyThreeName;
	}

	public String getClassifyTwoName() {
		return classifyTwoName;
	}

	public void setClassifyTwoName(String classifyTwoName) {
		this.classifyTwoName = classifyTwoName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getEnteringDate() {
		return enteringDate;
	}

	public void setEnteringDate(String enteringDate) {
		this.enteringDate = enteringDate;
	}

	public String getEnteringUserName() {
		return enteringUserName;
	}

	public void setEnteringUserName(String enteringUserName) {
		this.enteringUserName = enteringUserName;
	}

	public String getExecuteDate() {
		return executeDate;
	}

	public void setExecuteDate(String executeDate) {
		this.executeDate = executeDate;
	}

	public String getExecuteUserName() {
		return executeUserName;
	}

	public void setExecuteUserName(String executeUserName) {
		this.executeUserName = executeUserName;
	}

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public String getIsCheckStr() {
		return isCheckStr;
	}

	public void setIsCheckStr(String isCheckStr) {
		this.isCheckStr = isCheckStr;
	}

	public String getIsRedLineStr() {
		return isRedLineStr;
	}

	public void setIsRedLineStr(String isRedLineStr) {
		this.isRedLineStr = isRedLineStr;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getRectifyCode() {
		return rectifyCode;
	}

	public void setRectifyCode(String rectifyCode) {
		this.rectifyCode = rectifyCode;
	}

	public String getRectifyStatus() {
		return rectifyStatus;
	}

	public void setRectifyStatus(String rectifyStatus) {
		this.rectifyStatus = rectifyStatus;
	}

	public String getRectifyStatusStr() {
		return rectifyStatusStr;
	}

	public void setRectifyStatusStr(String rectifyStatusStr) {
		this.rectifyStatusStr = rectifyStatusStr;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(String isCheck) {
		this.isCheck = isCheck;
	}

	public String getIsRedLine() {
		return isRedLine;
	}

	public void setIsRedLine(String isRedLine) {
		this.isRedLine = isRedLine;
	}
}
