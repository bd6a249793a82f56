/*
 * Keeps a local table of patients for the doctor's patient lists, rebuilt from server group data
 * and then edited in place as groups, VIP flags and nicknames change. saveDocPatGroups wipes the
 * table and inserts one row per patient, merging every group the patient appears in into parallel
 * groupIds and groupNames lists; "-100" with the name "未分组" marks an ungrouped patient. The query
 * methods turn rows back into PatDetails or FollowDocpatVoResult objects for the UI. Most edits
 * end by posting a PatChangeEvent on the default EventBus, and some also ask PatGroupDBManager to
 * post its group event.
 */
package com.app.database;

import android.text.TextUtils;

import com.app.db.dao.TablePatDetailsDao;
import com.app.net.res.pat.details.PatDetails;
import com.app.net.res.pat.group.DocPatGroup;
import com.app.net.res.pat.group.DocPatGroupVo;
import com.app.net.res.pat.group.FollowDocpatVoResult;
import com.app.ui.activity.pats.details.PatDetailsActivity;
import com.app.ui.activity.pats.details.PatOptionChatActivity;
import com.app.ui.bean.TablePatDetails;
import com.app.ui.data.PatChangeEvent;
import com.app.ui.pager.pat.PatListPager;
import com.app.utiles.other.FollowDocpatListUtil;
import com.app.utiles.other.Logger;
import com.app.utiles.other.PatListUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.eventbus.EventBus;

public class PatDBManager extends DaoProvider {
	/**
	 * Shared by every method through getPatDao, which fills it lazily from the session.
	 */
	private static TablePatDetailsDao dao;
	private static String TAG="PatDBManager";
	/*======================================以下为 查询===========================================*/
	private static TablePatDetailsDao getPatDao() {
		// Created on first use and reused afterwards, so every caller works on the same DAO
		// instance.
		if(dao==null){
			dao=getDao().getDaoSession().getTablePatDetailsDao();
		}
		return dao;
	}
	/**
	 * 保存患者分组数据
	 * @param docPatGroupList
	 */
	public static void saveDocPatGroups(List<DocPatGroupVo> docPatGroupList){
		//清空表
		clearAll();		
		// The table is already empty here, so null or empty input still tells listeners that the
		// list was reloaded.
		if(docPatGroupList == null || docPatGroupList.size() == 0){
			notifyChanged(true);
			return;
		}
		//分组的患者数据
		Map<String, TablePatDetails>  patMap = new HashMap<String, TablePatDetails>();//patId,patDetail
		
		//生成数据表数据
		DocPatGroup docPatGroup;
		String groupId;
		//遍历分组
		for (int i = 0; i < docPatGroupList.size(); i++) {
			DocPatGroupVo vo = docPatGroupList.get(i);
			docPatGroup = vo.docPatGroup;
			groupId = docPatGroup.id;
			// An empty group id is rewritten to "-100" on the DocPatGroup object itself, so later
			// code sees the ungrouped id too.
			if(TextUtils.isEmpty(groupId)){
				groupId = "-100";//-100为未分组
				docPatGroup.id = groupId;
			}
			List<FollowDocpatVoResult> followDocpats = vo.followDocpatDTOs;
			//遍历患者
			for (int j = 0; j < followDocpats.size(); j++) {
				FollowDocpatVoResult follow = followDocpats.get(j);
				String patId = follow.userPat.id;//患者id
				
				TablePatDetails patDetails = patMap.get(patId);
				// For example, if patient P appears under group A and then under group B, the
				// first pass builds the row from A and the second appends B, giving groupIds [A,
				// B] with names in the same order.
				if(patDetails == null){//null时,创建表的存储对象
					patDetails = new TablePatDetails();
					patDetails.setPat(docPatGroup, follow);//设置属性
					patMap.put(patId, patDetails);//放入表的map
				}else{//已有patient时 添加分组
					List<String> groupNames = patDetails.getGroupNames();
					// A missing list is replaced with a new one so the append below cannot fail on
					// a row that setPat left without groups.
					if(groupNames == null){
						groupNames = new ArrayList<String>();
					}
					groupNames.add(docPatGroup.groupName);
					
					List<String> groupIds = patDetails.getGroupIds();
					if(groupIds == null){
						groupIds = new ArrayList<String>();
					}
					groupIds.add(groupId);
					
					patDetails.setGroupNames(groupNames);
					patDetails.setGroupIds(groupIds);
				}
			}
		}
		
		Collection<TablePatDetails> patDetailsColl = patMap.values();
		
		Logger.log(TAG, "患者储存条数 "+patDetailsColl.size());
		// When the groups contain no patients, this returns after the clear without posting a
		// change event.
		if(patDetailsColl == null || patDetailsColl.size() == 0)
			return;
		
		//批量插入完整数据
		getPatDao().insertInTx(patDetailsColl);//存储
		
		notifyChanged(true);
	}
	
	public static int countPats(){
		// Loads every row and counts them in memory rather than issuing a count query.
		return getPatDao().queryBuilder().list().size();
	}
	
	/**
	 * Returns two lists: index 0 holds VIP patients and index 1 holds all patients, so VIPs appear
	 * in both. Each list is sorted by PatListUtil.
	 */
	public static List<List<PatDetails>> getPatLists() {
		
		List<List<PatDetails>> allDatas = new ArrayList<List<PatDetails>>();
		
		List<PatDetails> myPatDatas = new ArrayList<PatDetails>();//全部患者
		List<PatDetails> vipDatas = new ArrayList<PatDetails>();//vip患者
		
		List<TablePatDetails> tables = getPatDao().queryBuilder().list();
		
		QueryBuilder<TablePatDetails> qb = getPatDao().queryBuilder();
		
		qb.where(TablePatDetailsDao.Properties.isVip.eq(true));
		
		List<TablePatDetails> tableVips = qb.list();
		
		//添加vip
		for (int i = 0; i < tableVips.size(); i++) {
			vipDatas.add(tableVips.get(i).getPatDetail());
		}
		//添加全部患者
		for (int i = 0; i < tables.size(); i++) {
			myPatDatas.add(tables.get(i).getPatDetail());
		}
		
		PatListUtil.sort(vipDatas);
		allDatas.add(vipDatas);//添加vip
		
		PatListUtil.sort(myPatDatas);
		allDatas.add(myPatDatas);//添加全部患者
		
		return allDatas;
	}
	
	/**
	 * 查询患者里的分组信息
	 * @param keyword
	 * @return
	 */
	public static List<FollowDocpatVoResult> searchFollowDocpats(String keyword){
		// Matches rows whose stored groupIds contain the keyword anywhere, using a SQL LIKE
		// pattern of the form %keyword%, and returns them sorted.
		List<FollowDocpatVoResult> res = new ArrayList<FollowDocpatVoResult>();
		
		QueryBuilder<TablePatDetails> qb = getPatDao().queryBuilder();
		
		qb.where(TablePatDetailsDao.Properties.groupIds.like("%"+keyword+"%"));
		
		List<TablePatDetails> tables = qb.list();
		
		for (int i = 0; i < tables.size(); i++) {
			res.add(tables.get(i).getFollowDocpatVoResult());
		}
		
		//排序
		FollowDocpatListUtil.sort(res);
		return res;
	}
	
	/**
	 * 搜索患者
	 * @param keyword
	 * @return
	 */
	public static List<PatDetails> searchPats(String keyword){
		// Uses the same %keyword% match on groupIds as searchFollowDocpats, but returns PatDetails
		// sorted with PatListUtil.
		List<PatDetails> res = new ArrayList<PatDetails>();
		
		QueryBuilder<TablePatDetails> qb = getPatDao().queryBuilder();
		
		qb.where(TablePatDetailsDao.Properties.groupIds.like("%"+keyword+"%"));
		
		List<TablePatDetails> tables = qb.list();
		
		for (int i = 0; i < tables.size(); i++) {
			res.add(tables.get(i).getPatDetail());
		}
		
		//排序
		PatListUtil.sort(res);
		return res;
	}
	
	/*======================================以下为 修改	===========================================*/
	/**
	 * @param group 目标分组
	 * @param patIdList 患者id列表
	 * @return	从未分组中移出的患者数量
	 */
	public static int addPatsToGroup(DocPatGroup group, List<String> patIdList) {
		
		String groupId = group.id;
		String groupName = group.groupName;
		
		List<TablePatDetails> patTables = new ArrayList<TablePatDetails>();
		// Counts the patients who were in "-100" before this call, so the caller can adjust the
		// ungrouped count; patients not found in the table are skipped and not counted.
		int isAdd2NoGroup = 0;
		
		for (int i = 0; i < patIdList.size(); i++) {
			TablePatDetails patDetail = PatDBManager.findPatDetailsByKey(patIdList.get(i));
			if(patDetail == null)//数据库没有存储这个患者
				continue;
			
			List<String> groupIds = patDetail.getGroupIds();
			
			// List.remove returns true only if "-100" was present. For example, moving three
			// patients, two of them ungrouped, returns 2.
			if(groupIds.remove("-100")){//判断不在未分组中,就不做未分组数量的统计
				isAdd2NoGroup++;
			}
			
			groupIds.add(groupId);
			patDetail.setGroupIds(groupIds);
			
			List<String> groupNames = patDetail.getGroupNames();
			// The ungrouped name is removed by value, which keeps groupNames matching groupIds
			// after "-100" was removed above.
			groupNames.remove("未分组");
			groupNames.add(groupName);
			patDetail.setGroupNames(groupNames);
			
			patTables.add(patDetail);
		}
		getPatDao().updateInTx(patTables);//批量更新
		
		return isAdd2NoGroup;
	}

	/**
	 * 假如患者之前只有1组,删除分组后将患者放入未分组
	 * @param groupId
	 */
	public static void removeGroupFromPats(String groupId) {
		//从患者数据中删除此项分组
		QueryBuilder<TablePatDetails> qb = getPatDao().queryBuilder();
		// LIKE also returns rows whose ids only contain groupId as a substring. The exact equals
		// check below leaves those rows' lists unchanged.
		qb.where(TablePatDetailsDao.Properties.groupIds.like("%"+groupId+"%"));
		List<TablePatDetails> tables = qb.list();
		
		if(tables.size() == 0){//分组下无患者,跳过
			return;
		}
		
		//需要修改分组和分组id
		for (int i = 0; i < tables.size(); i++) {
			TablePatDetails table = tables.get(i);
			List<String> groupIds = table.getGroupIds();
			List<String> groupNames = table.getGroupNames();
			//约定 id name数量相等
			for (int j = 0; j < groupIds.size(); j++) {
				if(groupId.equals(groupIds.get(j))){
					groupIds.remove(j);
					groupNames.remove(j);
					break;
				}
			}
			//患者已经没有分组,加入未分组
			if(groupIds.size() == 0){
				groupIds.add("-100");
				groupNames.add("未分组");
			}
		}
		
		getPatDao().updateInTx(tables);
		
	}

	/**
	 * Returns 1 when removing the group left the patient with no groups and the patient was moved
	 * into "-100", and 0 otherwise, including when the patient is not found. The caller can use
	 * this to change the ungrouped count.
	 */
	public static int removePatFromGroup(String groupId, String patId) {
		TablePatDetails patDetail = PatDBManager.findPatDetailsByKey(patId);
		
		if(patDetail == null) return 0;
		
		List<String> groupIds = patDetail.getGroupIds();
		List<String> groupNames = patDetail.getGroupNames();
		//从旧组中删除
		for (int i = 0; i < groupIds.size(); i++) {
			if(groupId.equals(groupIds.get(i))){
				groupIds.remove(i);
				groupNames.remove(i);
				break;
			}
		}
		//如果患者将失去组,将患者放入未分组
		if(groupIds.size() == 0){
			groupIds.add("-100");
			groupNames.add("未分组");
			getPatDao().update(patDetail);
			return 1;
		}
		getPatDao().update(patDetail);
		return 0;
	}
	
	/**
	 * 根据关注表id 查询患者
	 * @param id
	 * @return
	 */
	public static FollowDocpatVoResult findFollowDocpatById(String id){
		QueryBuilder<TablePatDetails> qb = getPatDao().queryBuilder();
		// Looks up by followId and returns only the first match, or null when no row matches.
		qb.where(TablePatDetailsDao.Properties.followId.eq(id));
		List<TablePatDetails> tables = qb.list();
		if(tables == null || tables.size()==0){
			return null;
		}else{
			return tables.get(0).getFollowDocpatVoResult();
		}
	}
	
	/**
	 * 根据_openid查询患者
	 * @param openid	用户的id
	 * @return 
	 */
	public static TablePatDetails findPatDetailsByKey(String openid){
		QueryBuilder<TablePatDetails> qb = getPatDao().queryBuilder();
		// Looks up by the openid column and returns the first matching row, or null.
		qb.where(TablePatDetailsDao.Properties.openid.eq(openid));
		List<TablePatDetails> tables = qb.list();
		if(tables == null || tables.size()==0){
			return null;
		}else{
			return tables.get(0);
		}
	}
	
	/**根据关注表id查询患者
	 * @param id	关注表id
	 * @return 
	 */
	public static TablePatDetails findPatDetailsById(String id){
		QueryBuilder<TablePatDetails> qb = getPatDao().queryBuilder();
		qb.where(TablePatDetailsDao.Properties.followId.eq(id));
		List<TablePatDetails> tables = qb.list();
		if(tables == null || tables.size()==0){
			return null;
		}else{
			return tables.get(0);
		}
	}
	
	/**
	 * 设置VIP标记
	 * @param follorowDocpatId
	 * @param isVip
	 */
	public static void setVip(String follorowDocpatId,boolean isVip){
		// The lookup goes through findPatDetailsByKey, so the argument is compared against openid.
		TablePatDetails tablePat = findPatDetailsByKey(follorowDocpatId);
		if(tablePat == null) return;
		
		tablePat.setIsVip(isVip);
		
		getPatDao().update(tablePat);
		// Posts a patient-list change and a group change, so both the patient views and the group
		// views refresh.
		notifyChanged(true);
		PatGroupDBManager.notifyChanged(true);
	}
	
	/**
	 * 修改分组的id和name
	 * @param patOpenid
	 * @param groupIds
	 * @param groupNames
	 */
	public static void updateGroups(String patOpenid, List<String> groupIds,
			List<String> groupNames) {
		TablePatDetails tablePat = findPatDetailsByKey(patOpenid);
		if(tablePat == null) return;
		
		tablePat.setGroupIds(groupIds);//更新分组id列表
		tablePat.setGroupNames(groupNames);//更新分组名列表
		
		getPatDao().update(tablePat);
		
		//通知修改分组
		postPatChange(1);
	}

	/**
	 * 根据openid设置昵称
	 * @param openid
	 * @param nickname
	 */
	public static void updateNickname(String openid, String nickname) {
		TablePatDetails tablePat = findPatDetailsByKey(openid);
		if(tablePat == null) return;
		
		tablePat.setPatNickname(nickname);
		// The name letter is cleared because it belongs to the old nickname.
		tablePat.setNameLetter("");//昵称已变,清空首字母
		
		getPatDao().update(tablePat);
		
		//通知修改分组
		postPatChange(1);
		
		notifyChanged(true);
		PatGroupDBManager.notifyChanged(true);
	}
	
	/**
	 * 根据_openid 删除表数据
	 * @param openid
	 */
	public static void deletePat(String openid){
		QueryBuilder<TablePatDetails> qb = getPatDao().queryBuilder();
		qb.where(TablePatDetailsDao.Properties.openid.eq(openid));
		List<TablePatDetails> tables = qb.list();
		if(tables == null || tables.size()==0){
			return;
		}else{
			TablePatDetails table = tables.get(0);
			// Only the first matching row is deleted, by its primary key.
			getPatDao().deleteByKey(table.getId());
		}
	}
	/*======================================以下为 删除===========================================*/
	
	public static void clearAll(){
		getPatDao().deleteAll();
	}

	/**
	 * 更新患者列表
	 * @param isNew true 代表有新数据插入,false代表是数据变化
	 */
	public static void notifyChanged(boolean isNew) {
		// Maps true to 0 and false to -1 for the event number.
		postPatChange(isNew ? 0 : -1);
	}
	
	public static void postPatChange(int whereChange){
		PatChangeEvent pc = new PatChangeEvent();
		// The event names the list pager and the two detail activities as its targets, and number
		// carries the change code.
		pc.addTargetClasses(PatListPager.class,PatDetailsActivity.class,PatOptionChatActivity.class);
		pc.number = whereChange;
		EventBus.getDefault().post(pc);
	}
}
