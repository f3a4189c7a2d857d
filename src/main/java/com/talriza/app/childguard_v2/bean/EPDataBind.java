package com.talriza.app.childguard_v2.bean;

/**
 * 设备绑定状态数据: the getdevstatus reply data that InputHandActivity passes on under the
 * "EPDataBind" extra (an infoData).
 */
public class EPDataBind extends infoData {

	private static final long serialVersionUID = 1L;

}
