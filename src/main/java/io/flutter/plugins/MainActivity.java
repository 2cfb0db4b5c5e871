/*
 * Hosts the Flutter UI and bridges the "authentication" method channel to native screens for
 * ID-card OCR, video calls, signing and PDF viewing. Each incoming call stores its reply handle in
 * mResult. Most calls also set the shared server URLs and user token in GlobalContext and
 * initialize DataFactory. On success paths a call then launches a native activity and leaves the
 * reply pending. onActivityResult later answers video calls, and sticky EventBus subscribers
 * answer the sign and add-litigant flows. An authentication event carrying the auth error code
 * instead pushes "tokenInvalid" to Dart. The EventBus registration made in onCreate is undone in
 * onDestroy.
 */
package io.flutter.plugins;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.norranex.personauth.GlobalContext;
import com.norranex.personauth.activity.BioAuthForSignatureActivity;
import com.norranex.personauth.activity.IDCardOCRActivity;
import com.norranex.personauth.activity.PdfViewerActivity;
import com.norranex.personauth.activity.RTCActivity;
import com.norranex.personauth.activity.SignatureActivity;
import com.norranex.personauth.factory.DataFactory;
import com.norranex.personauth.factory.utils.AddLitigantEvent;
import com.norranex.personauth.factory.utils.UserAuthenticationEvent;
import com.norranex.personauth.factory.utils.UserSignEvent;
import com.norranex.uploader.UpdateVersionPlugin;

import io.flutter.app.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import org.devio.flutter.splashscreen.SplashScreen;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FlutterActivity {

    private static final String TAG = "MainActivity";
    /**
     * The channel name must match the one the Dart side opens.
     */
    private static final String CHANNEL = "authentication";
    /**
     * onActivityResult matches this request code to complete a pending videoCallFunc reply with 0.
     */
    private static final int REQUEST_CODE_VIDEO = 16;
    private static final int REQUEST_CODE_SIGN = 1;
    public static final int SIGN_SUCCESS = 100;
    public static final int SIGN_FAILED = 101;

    /**
     * Reply handle of the most recent channel call; each new call overwrites it, so the result and
     * event handlers answer only the latest call.
     */
    private MethodChannel.Result mResult;

    /**
     * Set in onCreate; getInstance returns null before the first onCreate runs.
     */
    private static Application mInstance;

    public static Application getInstance() {

        return mInstance;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG,"start flutter");
        // The splash is shown before super.onCreate builds the Flutter view.
        SplashScreen.show(this, true);
        super.onCreate(savedInstanceState);
        // Plugin registration follows super.onCreate, which sets up the Flutter view that
        // registrarFor and getFlutterView rely on.
        GeneratedPluginRegistrant.registerWith(this);
        UpdateVersionPlugin.registerWith (registrarFor("com.norranex/update_version"));
        GlobalContext.handleSSLHandshake();
        mInstance = getApplication();
        // Because the subscribers are sticky, any matching event already posted is delivered as
        // soon as this registration happens.
        EventBus.getDefault().register(this);
        mFlutterMethodChannel = new MethodChannel(getFlutterView(), CHANNEL);
        mFlutterMethodChannel.setMethodCallHandler(
                new MethodChannel.MethodCallHandler() {
                    @Override
                    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                        // Kept so the reply can be sent later from onActivityResult or an EventBus
                        // handler, after the native screen finishes.
                        mResult = result;

                        if (call.method.equals("authenticationFunc")) {
                            final String userToken = call.argument("userToken");

                            final String serverIp = call.argument("serverIp");
                            final String imageServer = call.argument("imageServer");

                            // These static fields are shared by all native requests, so each call
                            // replaces the URLs set by any earlier call.
                            GlobalContext.BASE_URL  = serverIp;
                            GlobalContext.IMAGE_BASE_URL  = imageServer;

                            Log.d(TAG,"serverIp="+serverIp);
                            Log.d(TAG,"imageServer="+imageServer);

                            DataFactory.getInstance().initFactory(MainActivity.this);

                            GlobalContext.setUserToken(userToken);
                            // Resets the counter to 0 each time a new authentication flow starts.
                            GlobalContext.AddClientCount = 0;
                            // No reply is sent here; the call stays pending until an event answers
                            // mResult.
                            startActivity(IDCardOCRActivity.class);

                        } else if (call.method.equals("videoCallFunc")) {

                            final String serverIp = call.argument("serverIp");
                            final String imageServer = call.argument("imageServer");
                            final String userToken = call.argument("userToken");
                            final String userId = call.argument("userId");
                            final String userName = call.argument("userName");
                            final Integer roomNumber = call.argument("roomNumber");
                            final String dossierId = call.argument("dossierId");
                            final String userSign = call.argument("userSign");
                            final Integer sdkAppId = call.argument("sdkAppId");

                            GlobalContext.BASE_URL  = serverIp;
                            GlobalContext.IMAGE_BASE_URL  = imageServer;

                            // A null, zero or negative room number, for example 0, shows a toast,
                            // replies with error code "videoCallFunc" and launches nothing.
                            if (roomNumber == null || roomNumber<=0){
                                ToastUtils.showShort("获取房间号错误，请重新进入") ;
                                result.error("videoCallFunc", "获取房间号错误，请重新进入", null);
                                return;

                            }

                            // A null or empty signature, or a missing sdkAppId, is rejected the
                            // same way before any activity starts.
                            if(StringUtils.isEmpty(userSign) || sdkAppId == null ){
                                ToastUtils.showShort("获取签名信息错误") ;
                                result.error("videoCallFunc", "获取签名信息错误", null);
                                return;
                            }

                            DataFactory.getInstance().initFactory(MainActivity.this);
                            GlobalContext.setUserToken(userToken);
                            // The room number is passed as text, so 1234 becomes "1234"; the reply
                            // is sent from onActivityResult.
                            RTCActivity.startActivity(MainActivity.this,REQUEST_CODE_VIDEO,
                                    String.valueOf(roomNumber),dossierId,userId,userSign,sdkAppId.intValue());


                        } else if (call.method.equals("signFunc")) {
                            final String serverIp = call.argument("serverIp");
                            final String imageServer = call.argument("imageServer");
                            final String userToken = call.argument("userToken");
                            final String userId = call.argument("userId");
                            final String userName = call.argument("userName");
                            final Map<String, Object> param = call.argument("param");

                            GlobalContext.BASE_URL  = serverIp;
                            GlobalContext.IMAGE_BASE_URL  = imageServer;

                            DataFactory.getInstance().initFactory(MainActivity.this);
                            GlobalContext.setUserToken(userToken);

                            // isFace must be present in param as an Integer: 1 starts the
                            // biometric check before signing, and any other value goes straight to
                            // the signature screen.
                            final int isface = ((Integer) param.get("isFace")).intValue();
                            if(isface == 1) {
                                BioAuthForSignatureActivity.startActivity(MainActivity.this, param);
                            } else {
                                SignatureActivity.startActivity(MainActivity.this, param);
                            }
                        } else if (call.method.equals("pdfViwerFunc")) {
                            // Unlike the other branches, this one changes no URLs or token; it
                            // only opens the viewer with the given path and param.
                            final String filePathUri = call.argument("filePathUri");
                            final Map<String, Object> param = call.argument("param");

                            Log.d(TAG,"filePathUri="+filePathUri);
                            PdfViewerActivity.startActivity(MainActivity.this, param, filePathUri);
                        } else {
                            // Any other method name tells Dart the call is unsupported.
                            result.notImplemented();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result code, including a cancel, answers a pending video call with 0. Other request
        // codes fall through to FlutterActivity so that plugin results still reach their handlers.
        if (requestCode == REQUEST_CODE_VIDEO) {
            mResult.success(0);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Starts the given activity class with no extras.
     */
    protected void startActivity(Class activityClass){
        Intent intent = new Intent(this,activityClass);
        this.startActivity(intent);
    }

    /**
     * 粘性事件，处理后立即移除，避免重复接收
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserSignEvent(UserSignEvent event) {
        Log.d(TAG, "=============EventBus=============");
        EventBus.getDefault().removeStickyEvent(UserSignEvent.class);
        // Completes the pending channel call with the event's message string.
        mResult.success(event.getEventMessage());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAddLitigantEvent(AddLitigantEvent event) {
        Log.d(TAG, "=============EventBus=============");
        EventBus.getDefault().removeStickyEvent(AddLitigantEvent.class);
        // A null user info answers Dart with null; otherwise the user info is sent as a Gson JSON
        // string.
        if(event.getUserInfo() != null) {
            mResult.success(new Gson().toJson(event.getUserInfo()));
        } else {
            mResult.success(null);
        }
    }

    /**
     * Kept as a field so the authentication event handler can call into Dart.
     */
    private MethodChannel mFlutterMethodChannel;

    /**
     * Only the auth error code leads to a "tokenInvalid" call into Dart, carrying the event
     * message. Events with other codes are removed and ignored, and mResult is left unanswered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserAuthenticationEvent(UserAuthenticationEvent event) {
        Log.d(TAG, "=============EventBus=======UserAuthenticationEvent======");
        EventBus.getDefault().removeStickyEvent(UserAuthenticationEvent.class);

        // token 失效
        if(event.getOperatorCode() == GlobalContext.NETWORK_ERROR_CODE_AUTH)
            mFlutterMethodChannel.invokeMethod("tokenInvalid",event.getEventMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //清理资源
        EventBus.getDefault().unregister(this);
    }
}
