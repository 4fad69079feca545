/*
 * Carries the full detail of one rectification item: classification names, people, dates, status,
 * content and result lists, images and attachments. Unlike the sibling types, the outer class does
 * not extend BaseDataInfo; only its nested attachment type does. Fields are plain mutable values
 * with matching getters and setters, and lists are stored and returned by reference, so edits made
 * through a getter change this object. Nothing derives one field from another, so a raw value and
 * its Str counterpart must be set separately to stay in step.
 */
package com.qualelin.server.kinclient.rectify.data;

import com.juize.tools.views.pulltorefresh.adapter.BaseDataInfo;

import java.util.List;

public class RectifyDetailInfo {

	/**
	 * Declared static, so an attachment holds no reference to an enclosing RectifyDetailInfo and
	 * can be created on its own. Because it extends BaseDataInfo, instances can be used wherever
	 * that base type is expected.
	 */
	public static class AttachmentInfo extends BaseDataInfo {
		private String accessoryName;
		private String accessoryUrl;
		/**
		 * The creation time is kept as text exactly as received; no date parsing happens in this
		 * class.
		 */
		private String createTime;

		public String getAccessoryName() {
			return accessoryName;
		}

		public void setAccessoryName(String accessoryName) {
			this.accessoryName = accessoryName;
		}

		public String getAccessoryUrl() {
			return accessoryUrl;
		}

		public void setAccessoryUrl(String accessoryUrl) {
			this.accessoryUrl = accessoryUrl;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
	}

	/**
	 * Each element is an AttachmentInfo; the list is null until setAccessoryVo runs, so readers
	 * must check before iterating.
	 */
	private List<AttachmentInfo> accessoryVo;

	private String classifyName;
	private String classifyOneName;
	private String classifyThreeName;
	private String classifyTwoName;

	/**
	 * contentVo and resultVo share the InspectContentInfo element type but are separate
	 * references, so filling one leaves the other untouched.
	 */
	private List<InspectContentInfo> contentVo;
	private String enteringDate;
	private String enteringUserName;
	private String executeDate;
	private String executeUserName;
	private String houseName;
	private String id;

	/**
	 * imgList and resultImgList are independent lists of strings; setting one never affects the
	 * other.
	 */
	private List<String>imgList;
	/**
	 * isCheckStr and isRedLineStr sit beside the raw isCheck and isRedLine fields with no link
	 * between them, so updating a raw flag does not refresh its Str form.
	 */
	private String isCheckStr;
	private String isRedLineStr;
	private String managerName;

	private String projectId;
	private String projectName;
	private String rectifyCode;
	/**
	 * rectifyStatus and rectifyStatusStr are likewise stored separately; nothing here keeps them
	 * consistent.
	 */
	private String rectifyStatus;
	private String rectifyStatusStr;

	private List<String> resultImgList;
	//结果内容
	private List<InspectContentInfo> resultVo;

	//是否点检
	private String isCheck;
	//是否为红线
	private String isRedLine;
	//三级分类id
	private String threeClassifyId;
	//房源id
	private String houseId;
	//点检点
	private String pointImg;

	public List<AttachmentInfo> getAccessoryVo() {
		return accessoryVo;
	}

	public void setAccessoryVo(List<AttachmentInfo> accessoryVo) {
		this.accessoryVo = accessoryVo;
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

	public List<InspectContentInfo> getContentVo() {
		return contentVo;
	}

	public void setContentVo(List<InspectContentInfo> contentVo) {
		this.contentVo = contentVo;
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<String> getImgList() {
		return imgList;
	}

	public void setImgList(List<String> imgList) {
		this.imgList = imgList;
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

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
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

	public List<String> getResultImgList() {
		return resultImgList;
	}

	public void setResultImgList(List<String> resultImgList) {
		this.resultImgList = resultImgList;
	}

	public List<InspectContentInfo> getResultVo() {
		return resultVo;
	}

	public void setResultVo(List<InspectContentInfo> resultVo) {
		this.resultVo = resultVo;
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

	/**
	 * This class names the field threeClassifyId, whereas CacheInspectInfo calls its third-level
	 * classification id classifyThreeId, so copying between the two needs an explicit mapping.
	 */
	public String getThreeClassifyId() {
		return threeClassifyId;
	}

	public void setThreeClassifyId(String threeClassifyId) {
		this.threeClassifyId = threeClassifyId;
	}

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public String getPointImg() {
		return pointImg;
	}

	public void setPointImg(String pointImg) {
		this.pointImg = pointImg;
	}
}
