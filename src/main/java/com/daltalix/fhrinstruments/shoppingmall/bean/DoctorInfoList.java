package com.daltalix.fhrinstruments.shoppingmall.bean;

import com.daltalix.fhrinstruments.main.bean.OpenService;

import java.util.List;

public class DoctorInfoList {
    /**
     * id : string
     * packageId : string
     * doctorId : string
     * doctorName : string
     * chineseName : string
     * imageUrl : string
     * departmentId : string
     * departmentName : string
     * groupId : string
     * sessionId : string
     * userId : string
     * hospitalName : string
     * position : string
     * myDoctorFlag : string
     * openServices : [{"serviceId":"string","serviceName":"string","serviceType":0,"chatSessionId":"string","userId":"string","doctorId":"string","serviceContent":"string","extraPrice":0,"groupId":"string","openServiceId":"string"}]
     */
     public String id;
     public String packageId;
     public String doctorId;
     public String doctorName;
     public String chineseName;
     public String imageUrl;
     public String departmentId;
     public String departmentName;
     public String groupId;
     public String sessionId;
     public String userId;
     public String hospitalName;
     public String position;
     /**
      * myDoctorFlag is a string, so test it by string comparison rather than as a boolean.
      */
     public String myDoctorFlag;
     public List<OpenService> openServices;
     /**
      * The field notes also list serviceContent and extraPrice on each open service. At this
      * level, extraPrice is a string rather than a number.
      */
     public String serviceContent;
     public String extraPrice;


}
