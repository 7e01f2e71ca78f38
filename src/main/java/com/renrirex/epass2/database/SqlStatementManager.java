/*
 * Keeps a log of data-changing SQL statements in an XML file in the epass home directory. Each
 * entry is an Increment element holding its submit time in milliseconds and the statement text.
 * The single instance creates the file with an empty root if it does not exist. addIncrementSql
 * appends an entry and saves. The readers return the statements whose time lies in an inclusive
 * range, and the removers delete entries up to a given time and save. Every public method reaches
 * a synchronized method on the singleton, so additions, reads and removals never overlap.
 */
package com.renrirex.epass2.database;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.xml.JdomBridge;
import com.renrirex.epass2.xml.XMLFileOperation;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jdom.Element;

public class SqlStatementManager {

	/**
	 * 增量SQL语句文件
	 */
	private static String SUBMITTED_SQL_FILE = "epass_increment_sql.xml";

	// 以下为XML相关元素名
	private static final String INCREMENT_ELEM_NAME = "Increment";
	private static final String SUBMIT_TIME_ELEM_NAME = "SubmitTime";
	private static final String SQL_ELEM_NAME = "Sql";

	/**
	 * 单例模式~~
	 */
	private static SqlStatementManager SELF = new SqlStatementManager();

	public static SqlStatementManager getInstance() {
		return SELF;
	}

	private XMLFileOperation myIncrementFileHelper;

	private SqlStatementManager() {
		String absolutePath = EpassGlobals.getEpassHome() + File.separator
				+ SUBMITTED_SQL_FILE;
		File config_file = new File(absolutePath);
		myIncrementFileHelper = XMLFileOperation.getInstance(absolutePath);
		if (!config_file.exists()) {
			// 如果当前配置文件不存在，则建立新的文件.
			Element root = new Element("root");
			root.setText(" ");
			myIncrementFileHelper.saveToFile(root);
		}
	}

	/**
	 * 往增量SQL配置文件中添加增量语句sql<br>
	 * 如果sql不为select语句,则存到配置文件中.<br>
	 * 
	 * @param sql
	 * @param date
	 */
	public synchronized void addIncrementSql(String sql, Date date) {
		String temp = sql;
		// Null or blank input is ignored, so no empty entry is written.
		if ((temp == null) || ("".equals(temp.trim()))) {
			return;
		}
		// 如果是select语句,直接返回.
		if (sql.toLowerCase().trim().startsWith("select")) {
			return;
		}
		Element time_element = new Element(SUBMIT_TIME_ELEM_NAME);
		// Stored as epoch milliseconds in decimal text, which the readers parse with
		// Long.parseLong.
		time_element.setText("" + date.getTime());
		Element sql_element = new Element(SQL_ELEM_NAME);
		sql_element.setText(sql);
		Element increment_element = new Element(INCREMENT_ELEM_NAME);
		increment_element.addContent(time_element);
		increment_element.addContent(sql_element);

		// 把新元素加到配置文件中并存盘
		Element root = myIncrementFileHelper.getRootElement();
		root.addContent(increment_element);
		myIncrementFileHelper.saveToFile(root);
	}

	/**
	 * 取得所有的增量SQL配置文件中的语句
	 * 
	 * @return
	 */
	public List getAllIncrementSql() {
		return getIncrementSqls(Long.MIN_VALUE, Long.MAX_VALUE);
	}

	/**
	 * 取得某个时刻之后的增量SQL配置文件中的语句
	 * 
	 * @param date
	 * @return
	 */
	public List getIncrementSqlsAfter(Date date) {
		// Inclusive: an entry submitted at exactly date is returned.
		return getIncrementSqls(date.getTime(), Long.MAX_VALUE);
	}

	private synchronized List getIncrementSqls(long minTime, long maxTime) {
		List all_sqls = new ArrayList();

		Element root = myIncrementFileHelper.getRootElement();
		List all_increment_sqls = root.getChildren(INCREMENT_ELEM_NAME);
		for (int i = 0; i < all_increment_sqls.size(); i++) {
			Element anElement = (Element) all_increment_sqls.get(i);
			// A missing or non-numeric SubmitTime makes parseLong throw NumberFormatException,
			// which ends the whole read.
			long time = Long.parseLong(anElement
					.getChildText(SUBMIT_TIME_ELEM_NAME));
			if ((time >= minTime) && (time <= maxTime)) {
				all_sqls.add(anElement.getChildText(SQL_ELEM_NAME));
			}
		}
		return all_sqls;
	}

	/**
	 * 移走所有的在增量SQL配置文件中的语句
	 * 
	 */
	public void removeAllIncrementSql() {
		// Using Long.MAX_VALUE as the bound matches every entry.
		removeIncrementSql(Long.MAX_VALUE);
	}

	/**
	 * 移走某时刻之前的在增量SQL配置文件中的语句
	 * 
	 * @param date
	 */
	public void removeIncrementSqlBefore(Date date) {
		removeIncrementSql(date.getTime());
	}

	private synchronized void removeIncrementSql(long max) {
		Element root = myIncrementFileHelper.getRootElement();
		List all_increment_sqls = root.getChildren(INCREMENT_ELEM_NAME);
		// Iterates backwards because removing from the live child list shifts the later indexes.
		// Going downward keeps the indexes still to be visited valid.
		for (int i = all_increment_sqls.size() - 1; i >= 0; i--) {
			Element anElement = (Element) all_increment_sqls.get(i);
			long time = Long.parseLong(anElement
					.getChildText(SUBMIT_TIME_ELEM_NAME));
			// Inclusive, so removeIncrementSqlBefore also drops entries stamped at exactly date.
			if (time <= max) {
				all_increment_sqls.remove(i);
			}
		}

		// 把修改后的根元素存盘
		JdomBridge.getBridge().detach(root);
		myIncrementFileHelper.saveToFile(root);
	}

}
