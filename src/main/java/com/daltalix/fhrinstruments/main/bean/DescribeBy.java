package com.daltalix.fhrinstruments.main.bean;

public class DescribeBy {
    /**
     * id : 5d3652f9f3d3267021ba9f88
     * createTime : 1564126457
     * modifyTime : 1564126457
     * createId : 000000000000000000000000
     * modifyId : 000000000000000000000000
     * name : sku名称
     * quantity : 数量
     * type : 规格类型（1:孕妈使用规格；2:宝宝使用规格）
     * status : 状态（1:有效；0:无效）
     * description :
     * unit : 单位
     */

    public String id;
    public String createTime;
    public String modifyTime;
    public String createId;
    public String modifyId;
    public String name;
    public String quantity;
    /**
     * An int left unset holds 0. For status that reads as the invalid code listed above; for type
     * it matches neither listed value.
     */
    public int type;
    public int status;
    public String description;
    public String unit;
}
