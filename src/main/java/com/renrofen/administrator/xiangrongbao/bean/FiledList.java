package com.renrofen.administrator.xiangrongbao.bean;

/**
 * 筛选列表中的一个领域（filedId、filedName）：与行业列表的 FieldList.FiledListBean 是同一种数据
 */
public class FiledList extends FieldList.FiledListBean {
}
