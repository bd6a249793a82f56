/*
 * Patient details row that keeps each column in its own fields and pushes them into the PatDetails
 * parent, whose state the overridden getters return. The full constructor stores all nine values
 * and then calls init. init copies them up in two groups: identity data through setUserPat, and
 * follow data through setFollowDocpat. Each group setter re-sends its whole group from the local
 * fields, so those fields must stay current. The no-argument constructor leaves both the fields
 * and the parent unset until setters run.
 */
package com.app.net.res.pat.details;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 与数据表PatDetails对应的表
 *
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class TablePatDetails extends PatDetails{
	/**
	 * Fixed serialization version; changing it makes instances serialized before the change fail
	 * to deserialize.
	 */
	public static final long serialVersionUID = 2L;
	private Long id;//主键
	private String patId;//患者ID
	private String patName;//患者姓名
	private String patNickname;//患者昵称
    private String nameGroup;
	private String patAvatar;//患者头像
	private String patGender;//患者性别
	private boolean isVip;//有无VIP
	private String followDocpatId;
	
	public TablePatDetails(Long id, String patId, String patName,
						   String patNickname,String nameGroup, String patAvatar, String patGender, boolean isVip, String followDocpatId) {
		super();
		this.id = id;
		this.patId = patId;
		this.patName = patName;
		this.patNickname = patNickname;
        this.nameGroup = nameGroup;
		this.patAvatar = patAvatar;
		this.patGender = patGender;
		this.isVip = isVip;
		this.followDocpatId = followDocpatId;
		// init must run last so every field is assigned before it copies them up.
		init();
	}
	/**
	 * Only the constructor calls this; the setters below also update the parent, so getters
	 * return the latest values.
	 */
	private void init(){
		setUserPat(patId, patName, patAvatar, patGender);
		setFollowDocpat(followDocpatId, isVip, patNickname);
	}
	public TablePatDetails() {
		super();
	}
	@Override
	protected void setUserPat(String patId,String patName,String patAvatar,String patGender){
		super.setUserPat(patId, patName, patAvatar, patGender);
	}
	@Override
	protected void setFollowDocpat(String followDocpatId,boolean isVip,String patNickname){
		super.setFollowDocpat(followDocpatId, isVip, patNickname);
	}
	/**
	 * id lives only in this class and is never passed to the parent.
	 */
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	@Override
	public String getPatId() {
		return super.getPatId();
	}
	public void setPatId(String patId) {
		this.patId = patId;
		// Resends all four identity fields because setUserPat takes them together; after
		// setPatId("p2") the parent gets p2 plus the current name, avatar and gender.
		setUserPat(this.patId, this.patName, this.patAvatar, this.patGender);
	}
	@Override
	public String getPatName() {
		return super.getPatName();
	}
	public void setPatName(String patName) {
		this.patName = patName;
		setUserPat(this.patId, this.patName, this.patAvatar, this.patGender);
	}
	@Override
	public String getPatNickname() {
		return super.getPatNickname();
	}

	/**
	 * Like setPatName or setPatAvatar, this setter also updates the parent, so getPatNickname
	 * reflects the new value.
	 */
	@Override
	public void setPatNickname(String patNickname) {
		this.patNickname = patNickname;
		super.setPatNickname(patNickname);
	}

	@Override
	public String getNameGroup() {
		return super.getNameGroup();
	}

	@Override
	public void setNameGroup(String nameGroup) {
		this.nameGroup = nameGroup;
		super.setNameGroup(nameGroup);
	}

	@Override
	public String getPatAvatar() {
		return super.getPatAvatar();
	}
	public void setPatAvatar(String patAvatar) {
		this.patAvatar = patAvatar;
		setUserPat(this.patId, this.patName, this.patAvatar, this.patGender);
	}
	@Override
	public String getPatGender() {
		return super.getPatGender();
	}
	public void setPatGender(String patGender) {
		this.patGender = patGender;
		setUserPat(this.patId, this.patName, this.patAvatar, this.patGender);
	}
	@Override
	public boolean getIsVip() {
		return super.getIsVip();
	}

	@Override
	public void setIsVip(boolean isVip) {
		// Writes the local copy too, since setFollowDocpatId later resends isVip with its group.
		this.isVip = isVip;
		super.setIsVip(isVip);
	}

	@Override
	public String getFollowDocpatId() {
		return super.getFollowDocpatId();
	}

	public void setFollowDocpatId(String followDocpatId) {
		this.followDocpatId = followDocpatId;
		// isVip and patNickname are taken from the local fields; setIsVip and setPatNickname keep
		// those current by writing both places.
		setFollowDocpat(this.followDocpatId, this.isVip, this.patNickname);
	}
}
