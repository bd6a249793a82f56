/*
 * Mirrors the doctor's patient groups in a local table, storing each group's position (groupIndex)
 * and its patient count. saveGroups rebuilds the table from server data, and the other methods
 * add, rename, delete, reorder or change counts one group at a time. Each change posts a
 * GroupChangeEvent on the default EventBus. The event type is 0 for a reload, -1 for a change, 1
 * for add, 2 for delete, 3 for rename and 4 for reorder, and it carries the affected group or the
 * new order.
 */
package com.app.database;

import com.app.db.dao.TabPatGroupDao;
import com.app.net.res.pat.group.DocPatGroup;
import com.app.net.res.pat.group.DocPatGroupVo;
import com.app.ui.activity.pats.details.PatGroupOptionActivity;
import com.app.ui.activity.pats.group.GroupManagerActivity1;
import com.app.ui.activity.pats.group.GroupPatsActivity;
import com.app.ui.bean.TabPatGroup;
import com.app.ui.data.GroupChangeEvent;
import com.app.ui.pager.pat.PatGroupPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.eventbus.EventBus;

/**
 * 患者分组数据库处理类
 *
 */
public class PatGroupDBManager extends DaoProvider{
	private static TabPatGroupDao dao;
	
	private static TabPatGroupDao getGroupDao() {
		if(dao==null){
			dao=getDao().getDaoSession().getTabPatGroupDao();
		}
		return dao;
	}
	/**
	 * 清空并重新保存分组数据
	 * @param docPatGroupList
	 */
	public static void saveGroups(List<DocPatGroupVo> docPatGroupList){
		//先清空数据
		clearGroups();
		
		if(docPatGroupList==null || docPatGroupList.size()==0){
			notifyChanged(true);
			return;
		}
		
		List<TabPatGroup> docPatGroups = new ArrayList<TabPatGroup>();
		DocPatGroup group;
		//遍历数据生成组表
		for (int i = 0; i < docPatGroupList.size(); i++) {
			DocPatGroupVo vo = docPatGroupList.get(i);
			group = vo.docPatGroup;
			
			TabPatGroup tableGroup = new TabPatGroup();
			// The position in the server list becomes groupIndex, which loadGroups later sorts by,
			// and memberCount gives the starting count.
			tableGroup.setGroup(group,i,vo.memberCount);
			
			docPatGroups.add(tableGroup);
		}
		//批量插入分组数据
		getGroupDao().insertInTx(docPatGroups);
		notifyChanged(true);
	}
	
	public static List<TabPatGroup> loadGroups(){
		QueryBuilder<TabPatGroup> qb = getGroupDao().queryBuilder();
		// Groups come back in ascending groupIndex, the order the user arranged.
		qb.orderAsc(TabPatGroupDao.Properties.groupIndex);
		return qb.list();
	}
	
	public static TabPatGroup findGroupById(String groupId) {
		QueryBuilder<TabPatGroup> qb = getGroupDao().queryBuilder();
		qb.where(TabPatGroupDao.Properties.groupId.eq(groupId));
		List<TabPatGroup> groupTabs = qb.list();
		// Returns only the first match, or null when no group has this id.
		return groupTabs.size()>0 ? groupTabs.get(0) : null;
	}
	
	public static boolean hasGroup(String groupName) {
		QueryBuilder<TabPatGroup> qb = getGroupDao().queryBuilder();
		// Compares names exactly and ignores case-differing or similar names.
		qb.where(TabPatGroupDao.Properties.groupName.eq(groupName));
		List<TabPatGroup> g = qb.list();
		if(g!=null && g.size()>0) return true;
		return false;
	}
	
	/**
	 * 添加到最后一个位置
	 * @param group
	 */
	public static void addGroup(DocPatGroup group) {
		QueryBuilder<TabPatGroup> qb = getGroupDao().queryBuilder();
		// Sorting in descending order puts the highest groupIndex first. For example, indexes 0 to
		// 3 give the new group index 4, and an empty table gives 0.
		qb.orderDesc(TabPatGroupDao.Properties.groupIndex);
		
		List<TabPatGroup> ls = qb.list();
		int nextIndex = 0;
		if(ls.size()>0){
			nextIndex = ls.get(0).groupIndex+1;
		}
		
		TabPatGroup groupTab = new TabPatGroup();
		groupTab.setGroup(group, nextIndex,0);
		getGroupDao().insert(groupTab);
		
		postGroupEvent(1, group);
	}
	
	public static void deleteGroup(String groupId) {
		
		QueryBuilder<TabPatGroup> qb = getGroupDao().queryBuilder();
		qb.where(TabPatGroupDao.Properties.groupId.eq(groupId));
		List<TabPatGroup> ls = qb.list();
		TabPatGroup group = ls.size()>0 ? ls.get(0) : null;
		if(group == null) return;
		//数据库删除
		getGroupDao().delete(group);
		//通知删除
		postGroupEvent(2, group.getGroup());
	}
	
	/**
	 * 根据id更改分组名
	 * @param group
	 */
	public static void updateGroup(DocPatGroup group) {
		QueryBuilder<TabPatGroup> qb = getGroupDao().queryBuilder();
		qb.where(TabPatGroupDao.Properties.groupId.eq(group.id));
		List<TabPatGroup> ls = qb.list();
		TabPatGroup tab = ls.size()>0 ? ls.get(0) : null;
		if(tab==null) return;
		//更改分组名
		tab.setGroupName(group.groupName);
		//提交更改
		getGroupDao().update(tab);
		//通知修改
		postGroupEvent(3, group);
	}
	
	/**
	 * 更改分组患者数量
	 * @param groupId
	 * @param groupCount
	 * @param noGroupCount
	 */
	public static void updateGroupCounts(String groupId, int groupCount, int noGroupCount) {
		QueryBuilder<TabPatGroup> qb = getGroupDao().queryBuilder();
		// Fetches the ungrouped row and the target group in a single query.
		qb.whereOr(TabPatGroupDao.Properties.groupId.eq("-100"), 
				TabPatGroupDao.Properties.groupId.eq(groupId));
		List<TabPatGroup> ls = qb.list();
		
		if(ls.size()==0) return;
		for (int i = 0; i < ls.size(); i++) {
			TabPatGroup tab = ls.get(i);
			String gid = tab.getGroupId();
			
			//未分组数目需要改变
			if("-100".equals(gid) && noGroupCount!=0){
				tab.groupPatCounts+=noGroupCount;
			}
			
			if(groupId.equals(gid)){
				tab.groupPatCounts+=groupCount;
			}
		}
		//提交
		getGroupDao().updateInTx(ls);
		
		notifyChanged(true);
	}
	
	/**
	 * Each map entry is a delta added to that group's count, and ids with no stored group are
	 * skipped.
	 */
	public static void updatePatCounts(HashMap<String,Integer> group2Counts){
		Set<String> groupIds = group2Counts.keySet();
		Iterator<String> it = groupIds.iterator();
		
		List<TabPatGroup> groups = new ArrayList<TabPatGroup>();
		
		while(it.hasNext()){
			String groupId = it.next();
			int counts = group2Counts.get(groupId);
			
			TabPatGroup tableGroup = findGroupById(groupId);
			if(tableGroup == null){
				continue;
			}
			
			tableGroup.groupPatCounts += counts;
			groups.add(tableGroup);
		}
		//批量保存
		getGroupDao().updateInTx(groups);
		notifyChanged(true);
	}
	
	/**
	 * 重新改变分组排序
	 * @param groupIdList
	 */
	public static void reorderGroups(List<String> groupIdList) {
		//要求,存入的id为旧id,并建立新的顺序对应关系
		HashMap<String,Integer> index2Id = new HashMap<String,Integer>();
		// Maps each group id to its position in the list. Groups missing from the list keep their
		// old groupIndex.
		for (int i = 0; i < groupIdList.size(); i++) {
			index2Id.put(groupIdList.get(i), i);
		}
		//查询表存储
		List<TabPatGroup> groups = getGroupDao().queryBuilder().list();
		for (int i = 0; i < groups.size(); i++) {
			TabPatGroup tabGroup  = groups.get(i);
			Integer newPosition = index2Id.get(tabGroup.getGroupId());
			if(newPosition!=null){
				tabGroup.groupIndex=newPosition;
			}
		}
		//批量保存
		getGroupDao().updateInTx(groups);
		
		// The id-to-position map is sent with the event so listeners can re-sort without
		// reloading.
		postGroupEvent(4,null,index2Id);
	}
	
	
	public static void clearGroups(){
		getGroupDao().deleteAll();
	}
	
	public static void notifyChanged(boolean isNew) {
		// Maps true to 0 and false to -1, carrying no group.
		postGroupEvent(isNew ? 0 : -1, null);
	}
	
	private static void postGroupEvent(int what,DocPatGroup docPatGroup){
		postGroupEvent(what, docPatGroup, null);
	}
	
	private static void postGroupEvent(int what,DocPatGroup docPatGroup,HashMap<String,Integer> map){
		GroupChangeEvent c = new GroupChangeEvent();
		c.addTargetClasses(PatGroupPager.class,GroupPatsActivity.class,PatGroupOptionActivity.class,GroupManagerActivity1.class);
		c.type = what;
		c.group = docPatGroup;
		c.sortedGroups = map;
		EventBus.getDefault().post(c);
	}
}
