package com.daltalix.fhrinstruments.shoppingmall.bean;

/*创建订单的参数*/
public class AppOrderDetailBO {


    /**
     * id : string
     * userId : string
     * price : 0
     * sumCount : 0
     * paymentType : string
     * paymentNo : string
     * description : string
     * parentId : string
     * typeOrder : 0
     * orderName : string
     * status : 0
     * address : string
     * receiver : string
     * phone : string
     * logisticsVendor : string
     * logisticsNumber : string
     * pregnantId : string
     * salesId : string
     * payable : 0
     * packageType : 0
     * packageId : string
     * packageDescription : string
     * packageImageUrl : string
     * doctorId : string
     * doctorName : string
     * doctorImageUrl : string
     * doctorPosition : 教授
     * doctorDepartmentName : 妇产科 2
     * shoppingCartPackageDetailList : []
     * couponTakeList : [{"couponId":["1412d9574a6c4f35936f7af43902c828"],"orderId":"71"}]
     * hospitalName : string
     * couponAmount : 0
     */
    public String id;
    public String userId;
    public String price;
    public String sumCount;
    public String paymentType;
    public String paymentNo;
    public String description;
    public String createTime;
    public String modifyTime;
    public String parentId;
    /**
     * typeOrder and status are ints here but strings in AppOrderDetail, so values need converting
     * when copied between the two.
     */
    public int typeOrder;
    public String orderName;
    public int status;
    public String address;
    public String receiver;
    public String phone;
    public String shipmentTime;
    public String logisticsVendor;
    public String logisticsNumber;
    public String hospitalId;
    public String pregnantId;
    public String salesId;
    public String payable;
    public int packageType;
    public String packageId;
    public String packageDescription;
    public String packageImageUrl;
    public String doctorId;
    public String doctorName;
    public String doctorImageUrl;
    public String doctorPosition;
    public String doctorDepartmentName;
    public String hospitalName;
    /**
     * couponTakeList and shoppingCartPackageDetailList are plain strings, although the field notes
     * show arrays. Any list must be turned into text before it is set.
     */
    public String couponTakeList;
    public String couponAmount;
    public String shoppingCartPackageDetailList;
}
