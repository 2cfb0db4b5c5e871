/*
 * Holds the result of one face verification: a request id, business number, liveness result code
 * and message, an attack check with result, threshold and score, the best captured image,
 * comparison confidences against ref1 and the ID card, time used, and a bound evidence-package id.
 * The int constants name verdict codes; the class itself never reads or sets them. Only ImageData
 * is a static nested class; AttackResult, VerificationInfo and CompareResultInfo are inner
 * classes, so each needs an enclosing VerifyResultBean instance.
 */
package com.norranex.personauth.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class VerifyResultBean implements Serializable {
    /**
     * Codes are grouped by thousands, and a nonzero hundreds digit marks a variant of its group:
     * 3100 refines 3000, while 4100 and 4200 refine 4000.
     */
    public static final int VERIFY_SUCCESS = 1000  ;  //认证成功
    public static final int VERIFY_SUCCESS_DEFECT = 2000  ;  //认证成功,但活体检测未通过
    public static final int VERIFY_FAILED =3000 ;    //比对失败
    public static final int VERIFY_FAILED_FREE =3100 ;    //比对失败,但免费时间
    public static final int VERIFY_DISCREPANCY =4000;     //信息有误
    public static final int VERIFY_DISCREPANCY_SERVER =4100;     //信息有误
    public static final int VERIFY_DISCREPANCY_BIO =4200;     //活体检测未通过


    /**
     * Snake-case names carry into the accessors, e.g. getRequest_id, so bean-based tools see the
     * property as request_id rather than requestId.
     */
    private String request_id; //请求记录id
    private ImageData images;
    private String biz_no; //请求id
    /**
     * result_code is a long while the constants above are int; an int constant compares with it by
     * widening, so getResult_code() == VERIFY_SUCCESS tests against 1000L.
     */
    private long result_code; //活体检测结果;
    private AttackResult attack_result;//抵赖检测
    private String result_message;  //	返回信息说明
    private String bioPic;
    private VerificationInfo verification;//比对数据
    private int time_used;//耗时
    /**
     * Starts at -1 so an unbound result reads -1, matching the -1 default of RecordResultBean's
     * id.
     */
    private long BusinessIDPros = -1;//证据包id绑定

    public String getBioPic() {
        return bioPic;
    }

    public void setBioPic(String bioPic) {
        this.bioPic = bioPic;
    }


    public long getBusinessIDPros() {
        return BusinessIDPros;
    }

    public void setBusinessIDPros(long businessIDPros) {
        BusinessIDPros = businessIDPros;
    }

    public int getTime_used() {
        return time_used;
    }

    public void setTime_used(int time_used) {
        this.time_used = time_used;
    }

    public VerificationInfo getVerification() {
        return verification;
    }

    public void setVerification(VerificationInfo verification) {
        this.verification = verification;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public ImageData getImages() {
        return images;
    }

    public void setImages(ImageData images) {
        this.images = images;
    }

    public String getBiz_no() {
        return biz_no;
    }

    public void setBiz_no(String biz_no) {
        this.biz_no = biz_no;
    }

    public String getResult_message() {
        return result_message;
    }

    public void setResult_message(String result_message) {
        this.result_message = result_message;
    }

    public long getResult_code() {
        return result_code;
    }

    public void setResult_code(long result_code) {
        this.result_code = result_code;
    }

    public AttackResult getAttack_result() {
        return attack_result;
    }

    public void setAttack_result(AttackResult attack_result) {
        this.attack_result = attack_result;
    }

    public class AttackResult implements Serializable{
        /**
         * result is a primitive boolean and reads false until set; threshold and score are
         * BigDecimal and stay null until set.
         */
        private boolean result;
        private BigDecimal threshold;
        private BigDecimal score;

        public BigDecimal getThreshold() {
            return threshold;
        }

        public void setThreshold(BigDecimal threshold) {
            this.threshold = threshold;
        }

        public BigDecimal getScore() {
            return score;
        }

        public void setScore(BigDecimal score) {
            this.score = score;
        }

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }
    }

    public static class ImageData implements Serializable {
        private String image_best;

        public String getImage_best() {
            return image_best;
        }

        public void setImage_best(String image_best) {
            this.image_best = image_best;
        }
    }
    public class VerificationInfo implements Serializable {
        /**
         * Two independent comparisons, each a CompareResultInfo holding one confidence; either may
         * be null when not set.
         */
        private CompareResultInfo ref1;//比对结果
        private CompareResultInfo idcard;

        public CompareResultInfo getRef1() {
            return ref1;
        }

        public void setRef1(CompareResultInfo ref1) {
            this.ref1 = ref1;
        }

        public CompareResultInfo getIdcard() {
            return idcard;
        }

        public void setIdcard(CompareResultInfo idcard) {
            this.idcard = idcard;
        }
    }

    public class CompareResultInfo implements Serializable {
        private BigDecimal confidence;// 置信分

        public BigDecimal getConfidence() {
            return confidence;
        }

        public void setConfidence(BigDecimal confidence) {
            this.confidence = confidence;
        }
    }
}
