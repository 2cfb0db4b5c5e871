/*
 * Supplies ready-made Parser instances that turn a JSON response string into typed result beans
 * with Gson. Each static method returns a fresh anonymous Parser, and each parse call builds a new
 * Gson and reads the text against a TypeToken. The TypeToken captures the full generic type, such
 * as RestResultBean<RecordPageBean<RecordListItemBean>>, so nested type arguments are bound to
 * their bean classes instead of generic maps. Two envelope types appear, RestResultBean and
 * RestResultBean2, and a few parsers map the whole body to a single bean. No state is shared
 * between parsers or calls, so a parser can be kept and reused or fetched anew each time.
 */
package com.norranex.personauth.factory.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norranex.personauth.factory.bean.AddUserBean;
import com.norranex.personauth.factory.bean.AuthRecordDetailBean;
import com.norranex.personauth.factory.bean.AuthRecordResultBean;
import com.norranex.personauth.factory.bean.BioAuthenTokenBean;
import com.norranex.personauth.factory.bean.ErrorResponseBean;
import com.norranex.personauth.factory.bean.IDCardVerifyErrorMsg;
import com.norranex.personauth.factory.bean.ImageBean;
import com.norranex.personauth.factory.bean.OCRResultBean;
import com.norranex.personauth.factory.bean.PartiesSignItemBean;
import com.norranex.personauth.factory.bean.RecordListItemBean;
import com.norranex.personauth.factory.bean.RecordPageBean;
import com.norranex.personauth.factory.bean.RestImageFileResultBean;
import com.norranex.personauth.factory.bean.RestResultBean;
import com.norranex.personauth.factory.bean.RestResultBean2;
import com.norranex.personauth.factory.bean.RoomResponseBean;
import com.norranex.personauth.factory.bean.UploadResultBean;
import com.norranex.personauth.factory.bean.User;
import com.norranex.personauth.factory.bean.VerifyResultBean;
import com.norranex.personauth.factory.bean.VerifyResultByServerBean;

import java.util.List;

public class ResponseParserFactory {
    /**
     * Reads the payload as a String inside the RestResultBean2 envelope. getStringParser below
     * does the same for the RestResultBean envelope, so the two are not interchangeable.
     */
    public static Parser<RestResultBean2<String>> getStringParser2() {
        return new Parser<RestResultBean2<String>>() {
            @Override
            public RestResultBean2<String> parse(String jsonStr) {
                // The empty anonymous TypeToken subclass lets Gson see the String type argument at
                // runtime; passing RestResultBean2.class alone would lose it. Malformed JSON makes
                // Gson throw its unchecked JsonSyntaxException, not the JSONException that Parser
                // declares.
                return new Gson().fromJson(jsonStr, new TypeToken<RestResultBean2<String>>() {
                }.getType());
            }
        };
    }

    /**
     * Binds the RestResultBean2 payload to RoomResponseBean.
     */
    public static Parser<RestResultBean2<RoomResponseBean>> getRoomResponseParser() {
        return new Parser<RestResultBean2<RoomResponseBean>>() {
            @Override
            public RestResultBean2<RoomResponseBean> parse(String jsonStr) {
                return new Gson().fromJson(jsonStr, new TypeToken<RestResultBean2<RoomResponseBean>>() {
                }.getType());
            }
        };
    }

    /**
     * Here the payload is a JSON array. The List<PartiesSignItemBean> type argument makes Gson
     * build each element as a PartiesSignItemBean.
     */
    public static Parser<RestResultBean2<List<PartiesSignItemBean>>> getUploadPartiesSignParser() {
        return new Parser<RestResultBean2<List<PartiesSignItemBean>>>() {
            @Override
            public RestResultBean2<List<PartiesSignItemBean>> parse(String jsonStr) {
                // Gson returns null for a null or empty input string, so callers receive null
                // rather than an empty envelope.
                return new Gson().fromJson(jsonStr, new TypeToken<RestResultBean2<List<PartiesSignItemBean>>>() {
                }.getType());
            }
        };
    }

    /**
     * Maps the whole body straight to ErrorResponseBean with no envelope, so the body's top-level
     * fields must be that bean's fields.
     */
    public static Parser<ErrorResponseBean> getErrorResponseParser() {
        return new Parser<ErrorResponseBean>() {
            @Override
            public ErrorResponseBean parse(String jsonStr) {
                // For a non-generic class this TypeToken gives the same Type as
                // ErrorResponseBean.class; the token form keeps every method written the same way.
                return new Gson().fromJson(jsonStr, new TypeToken<ErrorResponseBean>() {
                }.getType());
            }
        };
    }

    /**
     * The payload is the boxed Boolean type, read from JSON true or false.
     */
    public static Parser<RestResultBean<Boolean>> getBooleanParser() {
        return new Parser<RestResultBean<Boolean>>() {
            @Override
            public RestResultBean<Boolean> parse(String jsonStr) {
                return new Gson().fromJson(jsonStr, new TypeToken<RestResultBean<Boolean>>() {
                }.getType());
            }
        };
    }

    /**
     * The String payload goes in the RestResultBean envelope, unlike getStringParser2 above.
     */
    public static Parser<RestResultBean<String>> getStringParser() {
        return new Parser<RestResultBean<String>>() {
            @Override
            public RestResultBean<String> parse(String jsonStr) {
                return new Gson().fromJson(jsonStr, new TypeToken<RestResultBean<String>>() {
                }.getType());
            }
        };
    }

    /**
     * The payload is an Integer. A fractional number or one outside int range makes Gson fail with
     * JsonSyntaxException.
     */
    public static Parser<RestResultBean<Integer>> getIntegerParser() {
        return new Parser<RestResultBean<Integer>>() {
            @Override
            public RestResultBean<Integer> parse(String jsonStr) {
                return new Gson().fromJson(jsonStr, new TypeToken<RestResultBean<Integer>>() {
                }.getType());
            }
        };
    }

    /**
     * The payload is a Long, so a number above 2147483647 that getIntegerParser would reject still
     * fits here.
     */
    public static Parser<RestResultBean<Long>> getLongParser() {
        return new Parser<RestResultBean<Long>>() {
            @Override
            public RestResultBean<Long> parse(String jsonStr) {
                return new Gson().fromJson(jsonStr, new TypeToken<RestResultBean<Long>>() {
                }.getType());
            }
        };
    }

    /**
     * Binds the RestResultBean payload to User.
     */
    public static Parser<RestResultBean<User>> getUserParser() {
        return new Parser<RestResultBean<User>>() {
            @Override
            public RestResultBean<User> parse(String jsonStr) {
                return new Gson().fromJson(jsonStr, new TypeToken<RestResultBean<User>>() {
                }.getType());
            }
        };
    }

    /**
     * The ImageBean payload sits in the RestResultBean envelope. getImageFileBeanParser reads the
     * same bean inside RestImageFileResultBean instead.
     */
    public static Parser<RestResultBean<ImageBean>> getImageBeanParser() {
        return new Parser<RestResultBean<ImageBean>>() {
            @Override
            public RestResultBean<ImageBean> parse(String jsonStr) {
                return new Gson().fromJson(jsonStr, new TypeToken<RestResultBean<ImageBean>>() {
                }.getType());
            }
        };
    }

    /**
     * Binds the RestResultBean payload to UploadResultBean.
     */
    public static Parser<RestResultBean<UploadResultBean>> getUploadResultParser() {
        return new Parser<RestResultBean<UploadResultBean>>() {
            @Override
            public RestResultBean<UploadResultBean> parse(String jsonStr) {
                return new Gson().fromJson(jsonStr, new TypeToken<RestResultBean<UploadResultBean>>() {
                }.getType());
            }
        };
    }

    /**
     * Binds the RestResultBean payload to OCRResultBean.
     */
    public static Parser<RestResultBean<OCRResultBean>> getOcrResultParser() {
        return new Parser<RestResultBean<OCRResultBean>>() {
            @Override
            public RestResultBean<OCRResultBean> parse(String jsonStr) {
                return new Gson().fromJson(jsonStr, new TypeToken<RestResultBean<OCRResultBean>>() {
                }.getType());
            }
        };
    }

    /**
     * Types the payload as Void, so the caller is left with only the envelope's own fields.
     */
    public static Parser<RestResultBean<Void>> getVoidParser() {
        return new Parser<RestResultBean<Void>>() {
            @Override
            public RestResultBean<Void> parse(String jsonStr) {
                return new Gson().fromJson(jsonStr, new TypeToken<RestResultBean<Void>>() {
                }.getType());
            }
        };
    }

    /**
     * Binds the RestResultBean payload to AddUserBean. This method lacks the get prefix that the
     * other factories use.
     */
    public static Parser<RestResultBean<AddUserBean>> addUserParser() {
        return new Parser<RestResultBean<AddUserBean>>() {
            @Override
            public RestResultBean<AddUserBean> parse(String jsonStr) {
                return new Gson().fromJson(jsonStr, new TypeToken<RestResultBean<AddUserBean>>() {
                }.getType());
            }
        };
    }

    /**
     * Binds the RestResultBean payload to AuthRecordResultBean.
     */
    public static Parser<RestResultBean<AuthRecordResultBean>> getAuthRecordResultBeanParser() {
        return new Parser<RestResultBean<AuthRecordResultBean>>() {
            @Override
            public RestResultBean<AuthRecordResultBean> parse(String jsonStr) {
                return new Gson().fromJson(jsonStr, new TypeToken<RestResultBean<AuthRecordResultBean>>() {
                }.getType());
            }
        };
    }

    /**
     * This parser reads VerifyResultByServerBean inside the RestResultBean envelope.
     * getVerifyResultBeanParser below reads VerifyResultBean from the bare body.
     */
    public static Parser<RestResultBean<VerifyResultByServerBean>> getVerifyResultByServerBeanParser() {
        return new Parser<RestResultBean<VerifyResultByServerBean>>() {
            @Override
            public RestResultBean<VerifyResultByServerBean> parse(String jsonStr) {
                return new Gson().fromJson(jsonStr, new TypeToken<RestResultBean<VerifyResultByServerBean>>() {
                }.getType());
            }
        };
    }

    /**
     * Maps the whole body to VerifyResultBean, with no envelope around it.
     */
    public static Parser<VerifyResultBean> getVerifyResultBeanParser() {
        return new Parser<VerifyResultBean>() {
            @Override
            public VerifyResultBean parse(String jsonStr) {
                return new Gson().fromJson(jsonStr, new TypeToken<VerifyResultBean>() {
                }.getType());
            }
        };
    }

    /**
     * Maps the whole body to BioAuthenTokenBean, with no envelope around it.
     */
    public static Parser<BioAuthenTokenBean> getBioAuthenTokenBeanParser() {
        return new Parser<BioAuthenTokenBean>() {
            @Override
            public BioAuthenTokenBean parse(String jsonStr) {
                return new Gson().fromJson(jsonStr, new TypeToken<BioAuthenTokenBean>() {
                }.getType());
            }
        };
    }

    /**
     * Uses the RestImageFileResultBean envelope rather than RestResultBean, with ImageBean as its
     * type argument.
     */
    public static Parser<RestImageFileResultBean<ImageBean>> getImageFileBeanParser() {
        return new Parser<RestImageFileResultBean<ImageBean>>() {
            @Override
            public RestImageFileResultBean<ImageBean> parse(String jsonStr) {
                return new Gson().fromJson(jsonStr, new TypeToken<RestImageFileResultBean<ImageBean>>() {
                }.getType());
            }
        };
    }

    /**
     * Two levels of generics are captured here. The envelope holds a RecordPageBean, and its items
     * are built as AuthRecordDetailBean.
     */
    public static Parser<RestResultBean<RecordPageBean<AuthRecordDetailBean>>> getAuthRecordDetailPageListParser() {
        return new Parser<RestResultBean<RecordPageBean<AuthRecordDetailBean>>>() {
            @Override
            public RestResultBean<RecordPageBean<AuthRecordDetailBean>> parse(String jsonStr) {
                return new Gson().fromJson(jsonStr, new TypeToken<RestResultBean<RecordPageBean<AuthRecordDetailBean>>>() {
                }.getType());
            }
        };
    }

    /**
     * Uses the same page wrapper as the method above, with RecordListItemBean as the item type.
     */
    public static Parser<RestResultBean<RecordPageBean<RecordListItemBean>>> getRecordListParser() {
        return new Parser<RestResultBean<RecordPageBean<RecordListItemBean>>>() {
            @Override
            public RestResultBean<RecordPageBean<RecordListItemBean>> parse(String jsonStr) {
                return new Gson().fromJson(jsonStr, new TypeToken<RestResultBean<RecordPageBean<RecordListItemBean>>>() {
                }.getType());
            }
        };
    }

    /**
     * Maps the whole body to IDCardVerifyErrorMsg, with no envelope around it.
     */
    public static Parser<IDCardVerifyErrorMsg> getIDCardVerifyErrorMsgParser() {
        return new Parser<IDCardVerifyErrorMsg>() {
            @Override
            public IDCardVerifyErrorMsg parse(String jsonStr) {
                return new Gson().fromJson(jsonStr, new TypeToken<IDCardVerifyErrorMsg>() {
                }.getType());
            }
        };
    }
}
