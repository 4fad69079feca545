/*
 * Holds one inspection record as a flat, mutable set of String fields plus two lists, filled
 * through setters and read back through getters with no checking or conversion. Every field starts
 * as null and stays null until its setter runs, so readers must handle null for any member. The
 * class combines BaseDataInfo with Serializable, so an instance can be written with Java
 * serialization as long as the objects placed in its lists are serializable too.
 */
package com.qualelin.server.kinclient.rectify.data;

import com.juize.tools.views.pulltorefresh.adapter.BaseDataInfo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field makes previously serialized instances fail to deserialize. Only the implicit
 * constructor exists, and it calls super(), so BaseDataInfo must offer an accessible no-argument
 * constructor for this class to compile.
 */
public class CacheInspectInfo extends BaseDataInfo implements Serializable {
	//id
	private String id;
	//点检编号
	private String rectifyCode;
	//巡检分类id
	private String classifyId;
	//巡检分类名称
	private String classifyName;
	//巡检分类一级id
	private String classifyOneId;
	//巡检分类一级名称
	private String classifyOneName;
	//巡检分类二级id
	private String classifyTwoId;
	//巡检分类二级名称
	private String classifyTwoName;
	//巡检分类三级id
	private String classifyThreeId;
	//巡检分类三级名称
	private String classifyThreeName;
	//录入人id
	private String enteringUserId;
	//录入人名称
	private String enteringUserName;
	//房源id
	private String houseId;
	//房源名称
	private String houseName;
	//是否点检
	private String isCheck;
	//是否为红线
	private String isRedLine;
	//项目id
	private String projectId;
	//项目名称
	private String projectNmae;
	//责任人id
	private String responsibleId;
	//责任人名称
	private String responsibleName;

	/**
	 * Java serialization walks this list, so a list or element that is not Serializable makes
	 * writing the whole object throw NotSerializableException.
	 */
	private List<SaveInspectContentInfo> contentList;

	/**
	 * Image entries are kept as plain strings; nothing here checks their form or removes
	 * duplicates.
	 */
	private List<String> imgList;

	//点检点
	private String pointImg;
	//提交日期
	private String submitDate;
	//是否提交
	private String isSubmit;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRectifyCode() {
		return rectifyCode;
	}

	public void setRectifyCode(String rectifyCode) {
		this.rectifyCode = rectifyCode;
	}

	public String getClassifyId() {
		return classifyId;
	}

	public void setClassifyId(String classifyId) {
		this.classifyId = classifyId;
	}

	public String getClassifyName() {
		return classifyName;
	}

	public void setClassifyName(String classifyName) {
		this.classifyName = classifyName;
	}

	public String getClassifyOneId() {
		return classifyOneId;
	}

	public void setClassifyOneId(String classifyOneId) {
		this.classifyOneId = classifyOneId;
	}

	public String getClassifyOneName() {
		return classifyOneName;
	}

	public void setClassifyOneName(String classifyOneName) {
		this.classifyOneName = classifyOneName;
	}

	public String getClassifyTwoId() {
		return classifyTwoId;
	}

	public void setClassifyTwoId(String classifyTwoId) {
		this.classifyTwoId = classifyTwoId;
	}

	public String getClassifyTwoName() {
		return classifyTwoName;
	}

	public void setClassifyTwoName(String classifyTwoName) {
		this.classifyTwoName = classifyTwoName;
	}

	public String getClassifyThreeId() {
		return classifyThreeId;
	}

	public void setClassifyThreeId(String classifyThreeId) {
		this.classifyThreeId = classifyThreeId;
	}

	public String getClassifyThreeName() {
		return classifyThreeName;
	}

	public void setClassifyThreeName(String classifyThreeName) {
		this.classifyThreeName = classifyThreeName;
	}

	public String getEnteringUserId() {
		return enteringUserId;
	}

	public void setEnteringUserId(String enteringUserId) {
		this.enteringUserId = enteringUserId;
	}

	public String getEnteringUserName() {
		return enteringUserName;
	}

	public void setEnteringUserName(String enteringUserName) {
		this.enteringUserName = enteringUserName;
	}

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	/**
	 * The flag is stored as a String rather than a boolean, so callers must compare against the
	 * exact text the other side uses; this class never parses or normalises it, and the same holds
	 * for isRedLine and isSubmit.
	 */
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

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	/**
	 * The property is spelled projectNmae here while RectifyDetailInfo and RectifyInfo use
	 * projectName, so code copying between these types has to pair the two explicitly.
	 */
	public String getProjectNmae() {
		return projectNmae;
	}

	public void setProjectNmae(String projectNmae) {
		this.projectNmae = projectNmae;
	}

	public String getResponsibleId() {
		return responsibleId;
	}

	public void setResponsibleId(String responsibleId) {
		this.responsibleId = responsibleId;
	}

	public String getResponsibleName() {
		return responsibleName;
	}

	public void setResponsibleName(String responsibleName) {
		this.responsibleName = responsibleName;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it change this
	 * object's content as well.
	 */
	public List<SaveInspectContentInfo> getContentList() {
		return contentList;
	}

	public void setContentList(List<SaveInspectContentInfo> contentList) {
		this.contentList = contentList;
	}

	public List<String> getImgList() {
		return imgList;
	}

	/**
	 * Keeps the caller's list reference, so later edits the caller makes to that list show up here
	 * too.
	 */
	public void setImgList(List<String> imgList) {
		this.imgList = imgList;
	}

	public String getPointImg() {
		return pointImg;
	}

	public void setPointImg(String pointImg) {
		this.pointImg = pointImg;
	}

	public String getSubmitDate() {
		return submitDate;
	}

	/**
	 * The date is held as text in whatever format the caller supplies; no parsing or validation
	 * happens here.
	 */
	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}

	public String getIsSubmit() {
		return isSubmit;
	}

	public void setIsSubmit(String isSubmit) {
		this.isSubmit = isSubmit;
	}
}
