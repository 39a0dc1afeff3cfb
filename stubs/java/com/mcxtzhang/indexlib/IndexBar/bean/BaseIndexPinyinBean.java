// Stand-in for SuspensionIndexBar's indexed item (see IndexBar.widget.IndexBar): getTarget() is
// the text indexed by the first letter of its pinyin.
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean {
    private String baseIndexPinyin;
    private String baseIndexTag;

    public abstract String getTarget();

    public String getBaseIndexPinyin() { return baseIndexPinyin; }
    public void setBaseIndexPinyin(String baseIndexPinyin) { this.baseIndexPinyin = baseIndexPinyin; }
    public String getBaseIndexTag() { return baseIndexTag; }
    public void setBaseIndexTag(String baseIndexTag) { this.baseIndexTag = baseIndexTag; }
}
