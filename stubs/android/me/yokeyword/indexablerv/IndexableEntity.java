// Stand-in for the indexed list library (me.yokeyword.indexablerv): an entity listed under its pinyin initial.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
