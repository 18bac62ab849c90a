package com.daltalix.fhrinstruments.shoppingmall.bean;

public class CategoryService {
    /**
     * id : string
     * parentId : string
     * serviceName : string
     * status : 0
     * sortId : 0
     * description : string
     * createId : string
     * modifyId : string
     * children : string
     * imgUrl : string
     */

    public String id;
    public String parentId;
    public String serviceName;
    public String status;
    public String sortId;
    public String description;
    public String createId;
    public String createTime;
    public String modifyId;
    public String modifyTime;
    public String children;
    public String imgUrl;
    /**
     * isSelect is local selection state that starts false. It is not among the listed service
     * fields.
     */
    public boolean isSelect = false;
}
