/*
 * Serializable holder for a front-face identity card result in a flat form. It holds a request id,
 * document type, file address, cost, an int result code with its explanation, and a ProsResult.
 * The ProsResult fields are all plain strings: ID number, name, sex, nation, address, birthday and
 * a head-image file address. There is no logic beyond getters and setters.
 */
package com.norranex.personauth.factory.bean;

import java.io.Serializable;

/**
 * 身份证正面信息
 */
@SuppressWarnings("unused")
public class IDCardProsInfo implements Serializable {

    /**
     * 流水号
     */
    private String requestID;
    /**
     * 证件类型
     */
    private String type;
    /**
     * 文件地址
     */
    private String fileUrl;
    private int cost;
    /**
     * 结果信息
     */
    private ProsResult resultData;
    /**
     * 是否正确  1正确  0错误
     */
    private int result;
    /**
     * 信息
     */
    private String resultExplain;

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public ProsResult getResultData() {
        return resultData;
    }

    public void setResultData(ProsResult resultData) {
        this.resultData = resultData;
    }

    /**
     * An int here, while IDCardConsInfo stores its result code as a long.
     */
    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getResultExplain() {
        return resultExplain;
    }

    public void setResultExplain(String resultExplain) {
        this.resultExplain = resultExplain;
    }

    /**
     * Static nested, so it can be created without an IDCardProsInfo; unlike IDCardProsBean, it
     * carries only text for each field, with no quality, logic flag or position.
     */
    public static class ProsResult implements Serializable {
        /**
         * 身份证号码
         */
        private String IDCard;
        /**
         * 姓名
         */
        private String Name;
        /**
         * 性别
         */
        private String Sex;
        /**
         * 民族
         */
        private String Nation;
        /**
         * 地址
         */
        private String Address;
        /**
         * 生日
         */
        private String Birthday;
        /**
         * 头像
         */
        private String HeadFileUrl;

        public String getIDCard() {
            return IDCard;
        }

        public void setIDCard(String value) {
            this.IDCard = value;
        }

        public String getName() {
            return Name;
        }

        public void setName(String value) {
            this.Name = value;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String value) {
            this.Sex = value;
        }

        public String getNation() {
            return Nation;
        }

        public void setNation(String value) {
            this.Nation = value;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String value) {
            this.Address = value;
        }

        /**
         * The birthday is a single unparsed string, unlike the separate year, month and day parts
         * in IDCardProsBean.
         */
        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String value) {
            this.Birthday = value;
        }

        public String getHeadFileUrl() {
            return HeadFileUrl;
        }

        public void setHeadFileUrl(String value) {
            this.HeadFileUrl = value;
        }
    }
}
