/*
 * Keeps one assessment's content, grade, id, reply and task id as Strings, each with a getter and
 * setter, all null until set; unlike most beans here, it does not extend BaseBean.
 */
package com.renrofen.administrator.xiangrongbao.bean;

public class TaskAssess{
	private String assesscontent;
	/**
	 * The grade is stored as text, so any numeric comparison needs a parse first.
	 */
	private String assessgrade;
	private String assessid;
	private String assessreply;
	private String taskid;
	
	public String getAssesscontent() {
		return assesscontent;
	}
	public void setAssesscontent(String assesscontent) {
		this.assesscontent = assesscontent;
	}
	public String getAssessid() {
		return assessid;
	}
	public void setAssessid(String assessid) {
		this.assessid = assessid;
	}
	public String getAssessgrade() {
		return assessgrade;
	}
	public void setAssessgrade(String assessgrade) {
		this.assessgrade = assessgrade;
	}
	public String getAssessreply() {
		return assessreply;
	}
	public void setAssessreply(String assessreply) {
		this.assessreply = assessreply;
	}
	public String getTaskid() {
		return taskid;
	}
	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}
}
