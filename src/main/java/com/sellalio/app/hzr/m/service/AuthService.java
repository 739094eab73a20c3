/*
 * Fetches three dictionary tables, loads company information and uploads edited company
 * information, each through a FinalHttp POST to the same base address. Every callback stores the
 * raw reply string in a field, then reports through BaseService.sendMessage with a type number: 1
 * to 3 for the scale, industry and institution dictionaries, 4 for company info and 5 for the
 * upload result. A listener that receives that number calls getData with it to parse the stored
 * string into a bean, so getData only makes sense after the matching success message. Types 4 and
 * 5 share one field, so the later reply replaces the earlier one.
 */
package com.sellalio.app.hzr.m.service;

import com.sellalio.app.hzr.m.bean.DicBeanList;
import com.sellalio.app.hzr.m.bean.ModifyCompanyBean;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.s.util.JsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;

public class AuthService extends BaseService {
    /**
     * Endpoint paths appended to the fixed base address in each post call.
     */
    private static final String GETCOMPANYINFO = "/gCompanyInfo.shtml";

    private static final String UPLOADCOMPANY = "/editCompanyInfo.shtml";

    private static final String DICT_TABLE_URL = "/dictTable.shtml";

    /**
     * Each dictionary has its own reply field, so the three dictionary queries can run at the same
     * time without overwriting each other's result.
     */
    String responseScaleData;

    String responseIndustryData;

    String responseInstitutionData;

    /**
     * Shared by getCompanyInfo (type 4) and uploadCompanyInfo (type 5), and set to "fail" when
     * either request cannot be started.
     */
    String responseData;

    @Override
    public Object getData(int type) {
        // Unknown types fall through and return this empty string rather than null.
        Object object = "";
        switch (type) {
            case 1:
                // Renames the key "3" in the raw JSON to type before parsing, e.g. {"3":…} is read
                // as {type:…}. responseScaleData is null until the first type 1 success, so call
                // this only after that message.
                object = JsonUtils.fromJson(responseScaleData.replace("\"3\":",
                                "type:"), DicBeanList.class);
                break;
            case 2:
                // Same renaming for the industry dictionary, whose key is "4".
                object = JsonUtils.fromJson(responseIndustryData.replace("\"4\":",
                                "type:"), DicBeanList.class);
                break;
            case 3:
                // Same renaming for the institution dictionary, whose key is "5".
                object = JsonUtils.fromJson(responseInstitutionData.replace("\"5\":",
                                "type:"), DicBeanList.class);
                break;
            case 4:
                object = JsonUtils.fromJson(responseData, ModifyCompanyBean.class);
                break;
            case 5:
                object = JsonUtils.fromJson(responseData, ResponseBean.class);
                break;
            default:
               break;
        }
        return object;
    }

    /**
     * Dictionary table types "3", "4" and "5" are reported as getData types 1, 2 and 3
     * respectively.
     */
    public void queryScaleDict() {
        queryDictTableByType("3");
    }

    public void queryIndustryDict() {
        queryDictTableByType("4");
    }

    public void queryInstitutionDict() {
        queryDictTableByType("5");
    }

    /**
     * Sends dictTableType as the only form parameter. The callbacks capture the final type to
     * choose which field to fill and which type number to report. Any value other than "3", "4" or
     * "5" stores nothing and sends no message.
     */
    private void queryDictTableByType(final String type) {
        try {
            FinalHttp fh = new FinalHttp();
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("dictTableType", type);
            fh.post("http://api.service.example:8080/api" + DICT_TABLE_URL, ajaxParams,
                    new AjaxCallBack() {

                        @Override
                        public void onLoading(long count, long current) {
                        }

                        @Override
                        public void onSuccess(Object data) {
                            // The reply is stored before the message is sent, so the field is
                            // already set when a listener reacts and calls getData.
                            if ("3".equals(type)) {
                                responseScaleData = (String) data;
                                sendMessage(GET_DATA_SUCCESS, 1);
                            }
                            if ("4".equals(type)) {
                                responseIndustryData = (String) data;
                                sendMessage(GET_DATA_SUCCESS, 2);
                            }
                            if ("5".equals(type)) {
                                responseInstitutionData = (String) data;
                                sendMessage(GET_DATA_SUCCESS, 3);
                            }
                        }

                        // A failure keeps the previous field value and reports the same type
                        // number the success path would.
                        @Override
                        public void onFailure(Throwable t, int errorNo,
                                String strMsg) {
                            if ("3".equals(type)) {
                                sendMessage(GET_DATA_FAILED, 1);
                            }
                            if ("4".equals(type)) {
                                sendMessage(GET_DATA_FAILED, 2);
                            }
                            if ("5".equals(type)) {
                                sendMessage(GET_DATA_FAILED, 3);
                            }
                        }
                    });
        } catch (Exception e) {
            // An exception while building or starting the request is reported exactly like a
            // callback failure, so listeners see a single failure path.
            if ("3".equals(type)) {
                sendMessage(GET_DATA_FAILED, 1);
            }
            if ("4".equals(type)) {
                sendMessage(GET_DATA_FAILED, 2);
            }
            if ("5".equals(type)) {
                sendMessage(GET_DATA_FAILED, 3);
            }
        }
    }

    public void getCompanyInfo(Object... params) {
        try {
            FinalHttp fh = new FinalHttp();
            // params[0] must be a HashMap of String to String. A missing argument or another type
            // throws inside the try and ends as failure type 4.
            HashMap<String, String> paramMap = (HashMap<String, String>) params[0];
            AjaxParams ajaxParams = new AjaxParams();
            // Every map entry becomes one form parameter of the POST.
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                ajaxParams.put(entry.getKey(), entry.getValue());
            }
            fh.post("http://api.service.example:8080/api" + GETCOMPANYINFO, ajaxParams,
                    new AjaxCallBack() {

                        @Override
                        public void onLoading(long count, long current) {
                        }

                        @Override
                        public void onSuccess(Object data) {
                            responseData = (String) data;
                            sendMessage(GET_DATA_SUCCESS, 4);
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo,
                                String strMsg) {
                            // Runs the base callback's failure handling before notifying
                            // listeners.
                            super.onFailure(t, errorNo, strMsg);
                            sendMessage(GET_DATA_FAILED, 4);
                        }
                    });
        } catch (Exception e) {
            // Overwrites any earlier company or upload reply with "fail" before reporting failure
            // type 4.
            responseData = "fail";
            sendMessage(GET_DATA_FAILED, 4);
        }
    }

    public void uploadCompanyInfo(Object... params) {
        try {
            // Same params[0] rule as getCompanyInfo, but a failure here is reported as type 5.
            HashMap<String, String> paramMap = (HashMap<String, String>) params[0];
            FinalHttp fh = new FinalHttp();
            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            // The boundary set here must match the one in the content type passed to post below,
            // or the multipart body cannot be split into its parts.
            builder.setBoundary("@xz2622");
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                // The cardPic and companyLogo values are read as file paths and sent as binary
                // parts. Every other entry becomes a UTF-8 text/plain part.
                if (entry.getKey().equals("cardPic")
                        || entry.getKey().equals("companyLogo")) {
                    builder.addBinaryBody(entry.getKey(), new File(entry
                            .getValue()));
                } else {
                    ContentType contentType = ContentType.create("text/plain",
                            "UTF-8");
                    StringBody stringBody = new StringBody(
                            entry.getValue(),
                            contentType);
                    builder.addPart(entry.getKey(), stringBody);
                }
            }
            // Sends the built multipart entity with an explicit multipart/form-data header instead
            // of AjaxParams.
            fh.post("http://api.service.example:8080/api" + UPLOADCOMPANY, builder.build(),
                    "multipart/form-data;boundary=@xz2622", new AjaxCallBack() {

                        @Override
                        public void onLoading(long count, long current) {
                        }

                        @Override
                        public void onSuccess(Object data) {
                            // The upload reply goes into the same field as company info and
                            // replaces it.
                            responseData = (String) data;
                            sendMessage(GET_DATA_SUCCESS, 5);
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo,
                                String strMsg) {
                            super.onFailure(t, errorNo, strMsg);
                            sendMessage(GET_DATA_FAILED, 5);
                        }
                    });

        } catch (Exception e) {
            // A failure before sending leaves "fail" in responseData and reports type 5.
            responseData = "fail";
            sendMessage(GET_DATA_FAILED, 5);
        }
    }
}
