package com.norranex.personauth.factory.bean;

/**
 * Four face verification states, each with a display label and an integer code. getName(int) maps
 * a code back to its label.
 */
public enum  FaceVerifyDialogStatus {
    FACE_STATUS_SUCCESS("成功",1),FACE_STATUS_FAIL("识别未通过",2)
            ,FACE_STATUS_GOING("正在识别..",3)
            ,FACE_STATUS_WAIT("准备中...",4)
            ;

    private String name;
    private int value;

    private FaceVerifyDialogStatus(String name, int value){
        this.name = name;
        this.value = value;
    }
    /**
     * Linear search over all constants: getName(3) returns "正在识别..", and a code that matches none
     * returns null.
     */
    public static String getName(int value){
        for(FaceVerifyDialogStatus status:FaceVerifyDialogStatus.values()){
            if(status.getValue() ==value){
                return status.name;
            }
        }
        return null;
    }

    public String getName(){
        return name;
    }

    /**
     * Enum constants are single shared instances, so these setters change the label or code for
     * every holder of that constant for the life of the process.
     */
    public void setName(String name){
        this.name = name;
    }

    public int getValue(){
        return value;
    }

    public void setValue(int value){
        this.value = value;
    }


}
