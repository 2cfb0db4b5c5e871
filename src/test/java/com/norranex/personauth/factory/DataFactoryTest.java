/*
 * Drives DataFactory end to end against a BackendServer started for each test on a free local
 * port, with the registry folder supplying the card photos and portraits whose bytes and
 * recognised fields the assertions compare. Each call hands a Capture to the factory, then polls
 * until a callback lands, idling the paused Robolectric main looper so queued deliveries can run.
 * setUp points GlobalContext.BASE_URL at the server, re-initialises the shared factory, sets the
 * accepted token and clears sticky EventBus events. tearDown stops the server. The helpers chain
 * the session flow: generateBiz gives a code, uploadFile gives an ImageBean, getIdCardInfo reads a
 * side, and uploadPersonInfo saves the person. A bare HttpServer returning fixed bodies covers the
 * parse-failure paths.
 */
package com.norranex.personauth.factory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Base64;

import com.android.volley.toolbox.Volley;
import com.norranex.personauth.GlobalContext;
import com.norranex.personauth.factory.bean.AddUserBean;
import com.norranex.personauth.factory.bean.AuthRecordDetailBean;
import com.norranex.personauth.factory.bean.IdCardOCRRequest;
import com.norranex.personauth.factory.bean.ImageBean;
import com.norranex.personauth.factory.bean.OCRResultBean;
import com.norranex.personauth.factory.bean.RecordPageBean;
import com.norranex.personauth.factory.bean.RecordRequestInfo;
import com.norranex.personauth.factory.bean.RestResultBean;
import com.norranex.personauth.factory.bean.RoomResponseBean;
import com.norranex.personauth.factory.bean.SubmitSignatureRequest;
import com.norranex.personauth.factory.bean.UpdateIdCardInfoRequest;
import com.norranex.personauth.factory.bean.UploadVerifyRecordRequest;
import com.norranex.personauth.factory.bean.VerifyFaceByPoliceRequest;
import com.norranex.personauth.factory.bean.VerifyFaceCompareRequest;
import com.norranex.personauth.factory.bean.VerifyPicInfo;
import com.norranex.personauth.factory.bean.VerifyResultByServerBean;
import com.norranex.personauth.factory.network.FileRequest;
import com.norranex.personauth.factory.network.GenerateSign;
import com.norranex.personauth.factory.network.PicVerify;
import com.norranex.personauth.factory.parser.ResponseParserFactory;
import com.norranex.personauth.factory.utils.BitmapUtils;
import com.norranex.personauth.factory.utils.UserAuthenticationEvent;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Every DataFactory call against the back end stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class DataFactoryTest {
    /**
     * The only token the server is built to accept; any other token, such as the expired one set
     * in the authentication test, is refused.
     */
    private static final String TOKEN = "token-of-a-notary";
    /**
     * A relative path, resolved against the working directory; the server reads the same folder,
     * so expected bytes such as the portrait returned by OCR can be compared file for file.
     */
    private static final File REGISTRY = new File("stubs/backend/registry");

    @Rule
    public TemporaryFolder mTemp = new TemporaryFolder();

    private BackendServer mServer;
    /**
     * getInstance hands back one shared factory, so every change of base URL has to go through
     * pointAppAt to re-run initFactory.
     */
    private final DataFactory mFactory = DataFactory.getInstance();

    /** Records what reached the context. */
    static class Capture<T> extends RequestContext<T> {
        int calls;
        T result;
        int code = -1;
        String msg;

        @Override
        public void onSucc(T result) {
            calls++;
            this.result = result;
        }

        @Override
        public void onError(int code, String msg, String result) {
            calls++;
            this.code = code;
            // Keeps the third onError argument; assertions such as the nation refusal and "file
            // error" read the text stored here.
            this.msg = result;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server choose a free port, and uploads are stored in a new data folder
        // under the temporary root, which the Volley upload test later lists.
        mServer = new BackendServer(0, Collections.singletonList(TOKEN), mTemp.newFolder("data"), REGISTRY);
        pointAppAt(mServer.baseUrl());
        GlobalContext.setUserToken(TOKEN);
        // Sticky events outlive a test on the default bus, so an event left from an earlier test
        // would satisfy the wait in the token test at once.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private void pointAppAt(String baseUrl) {
        // The static URL is set before initFactory so the factory is built against the new
        // address.
        GlobalContext.BASE_URL = baseUrl;
        mFactory.initFactory(RuntimeEnvironment.getApplication());
    }

    /**
     * Responses are posted to the main looper, which Robolectric only runs when idled, so each
     * round drains it, fails after 30 seconds without a callback and sleeps 10 ms to let network
     * threads progress.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("no callback");
            }
            Thread.sleep(10);
        }
    }

    private static <T> Capture<T> await(final Capture<T> capture) throws Exception {
        waitFor(() -> capture.calls > 0);
        return capture;
    }

    private static <T> T succ(Capture<T> capture) throws Exception {
        await(capture);
        // Puts the error code and text in the failure message, so a refused call shows the
        // server's reason rather than only -1 against another number.
        assertEquals("error " + capture.code + " " + capture.msg, -1, capture.code);
        return capture.result;
    }

    private static byte[] registryFile(String name) throws Exception {
        return Files.readAllBytes(new File(REGISTRY, name).toPath());
    }

    private ImageBean upload(byte[] data) throws Exception {
        Capture<ImageBean> upload = new Capture<>();
        mFactory.uploadFile("", data, upload);
        return succ(upload);
    }

    private String newSession() throws Exception {
        Capture<String> code = new Capture<>();
        mFactory.generateBiz(code);
        return succ(code);
    }

    private Capture<OCRResultBean> ocr(String code, ImageBean image, String side) throws Exception {
        IdCardOCRRequest request = new IdCardOCRRequest();
        request.setUniqCode(code);
        request.setImageUrl(image.getUrl());
        request.setFileName(image.getName());
        request.setSide(side);
        Capture<OCRResultBean> result = new Capture<>();
        mFactory.getIdCardInfo(request, result);
        return await(result);
    }

    private static UpdateIdCardInfoRequest person(String code, OCRResultBean front, OCRResultBean back) {
        UpdateIdCardInfoRequest person = new UpdateIdCardInfoRequest();
        person.setUniqCode(code);
        person.setName(front.getName());
        person.setIdCard(front.getIdCard());
        person.setSex(front.getSex());
        person.setBirthDay(front.getBirthDay());
        person.setNation(front.getNation());
        person.setAddress(front.getAddress());
        person.setOrganization(back.getOrganization());
        person.setExpiryDateStart(back.getExpiryDateStart());
        person.setExpiryDateEnd(back.getExpiryDateEnd());
        // A fixed phone number that the passed record later reports as litigantPhone.
        person.setPhone("13800138000");
        // The portrait comes from the front result only; the back result supplies the issuing
        // organisation and expiry dates.
        person.setPortrait(front.getPortrait());
        return person;
    }

    @Test
    public void cardImagesAreRecognisedByTheSideFoundAndThePersonIsSaved() throws Exception {
        String code = newSession();
        // Each generateBiz call yields a new code, so two sessions in a row differ.
        assertNotEquals(code, newSession());

        byte[] front = registryFile("p1-front.jpg");
        ImageBean frontImage = upload(front);
        // The returned URL serves exactly the uploaded bytes back.
        assertArrayEquals(front, downloadBytes(frontImage.getUrl()));
        OCRResultBean pros = succ(ocr(code, frontImage, "FRONT"));
        assertEquals("FRONT", pros.getSid());
        assertEquals("张伟", pros.getName());
        assertEquals("110101198804120010", pros.getIdCard());
        // The portrait arrives as Base64 and decodes to the registry's portrait file byte for
        // byte.
        assertArrayEquals(registryFile("p1-portrait.jpg"), Base64.decode(pros.getPortrait(), Base64.DEFAULT));

        // A back photo sent as the front comes back as the back
        OCRResultBean cons = succ(ocr(code, upload(registryFile("p1-back.jpg")), "FRONT"));
        assertEquals("BACK", cons.getSid());
        assertEquals("北京市公安局东城分局", cons.getOrganization());
        assertEquals("2036.05.20", cons.getExpiryDateEnd());

        Capture<Void> saved = new Capture<>();
        mFactory.uploadPersonInfo(person(code, pros, cons), saved);
        succ(saved);

        // A refusal reaches the context with the wrapper's state and message
        UpdateIdCardInfoRequest incomplete = person(code, pros, cons);
        // Blanking one field is enough for the server to refuse with FAILED and a message naming
        // that field.
        incomplete.setNation("");
        Capture<Void> refused = new Capture<>();
        mFactory.uploadPersonInfo(incomplete, refused);
        await(refused);
        assertEquals(BackendServer.FAILED, refused.code);
        assertTrue(refused.msg, refused.msg.contains("nation"));
    }

    @Test
    public void aPictureThatIsNoRegistryCardIsAnError() throws Exception {
        // A portrait with no card in it fails recognition, and the error text reaches the context
        // as msg.
        Capture<OCRResultBean> result = ocr(newSession(), upload(registryFile("p1-portrait.jpg")), "FRONT");
        assertEquals(BackendServer.FAILED, result.code);
        assertEquals("未识别到身份证，请重新拍摄", result.msg);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void faceChecksScoreTheAppsCompressedPhoto() throws Exception {
        File photo = new File(REGISTRY, "p2-portrait.jpg");
        // The photo goes through the app's own rotation read and compression with 4000 as the
        // limit, so the scores apply to what the app would upload; native graphics mode lets
        // BitmapFactory really decode the file.
        byte[] compressed = BitmapUtils.compressImageToByte(BitmapUtils.readPictureDegree(photo.getPath()),
                BitmapFactory.decodeFile(photo.getPath()), 4000);
        ImageBean image = upload(compressed);

        // Seventy is the line used throughout: the named person's own photo scores at or above it,
        // another person's photo scores below it.
        assertTrue(policeScore(image, "李娜", "310104199209032025").compareTo(new BigDecimal(70)) >= 0);
        // Not the portrait of the person named
        assertTrue(policeScore(image, "张伟", "110101198804120010").compareTo(new BigDecimal(70)) < 0);

        VerifyFaceCompareRequest compare = new VerifyFaceCompareRequest();
        compare.setFileName(image.getName());
        compare.setImageUrl(image.getUrl());
        compare.setOriginalImageBase64(Base64.encodeToString(registryFile("p1-portrait.jpg"), Base64.DEFAULT));
        Capture<VerifyResultByServerBean> other = new Capture<>();
        mFactory.verifyFaceCompare(compare, other);
        assertTrue(succ(other).getScore().compareTo(new BigDecimal(70)) < 0);
        compare.setOriginalImageBase64(Base64.encodeToString(registryFile("p2-portrait.jpg"), Base64.DEFAULT));
        Capture<VerifyResultByServerBean> same = new Capture<>();
        mFactory.verifyFaceCompare(compare, same);
        assertTrue(succ(same).getScore().compareTo(new BigDecimal(70)) >= 0);

        VerifyFaceByPoliceRequest unknown = new VerifyFaceByPoliceRequest();
        unknown.setFileName(image.getName());
        unknown.setName("李娜");
        // A name paired with another person's ID number is refused with FAILED instead of getting
        // a low score; no image URL is set on this request.
        unknown.setIdCardNumber("110101198804120010");
        Capture<VerifyResultByServerBean> mismatch = new Capture<>();
        mFactory.verifyFaceByPolice(unknown, mismatch);
        assertEquals(BackendServer.FAILED, await(mismatch).code);
    }

    private BigDecimal policeScore(ImageBean image, String name, String idNumber) throws Exception {
        VerifyFaceByPoliceRequest request = new VerifyFaceByPoliceRequest();
        request.setFileName(image.getName());
        request.setImageUrl(image.getUrl());
        request.setName(name);
        request.setIdCardNumber(idNumber);
        Capture<VerifyResultByServerBean> result = new Capture<>();
        mFactory.verifyFaceByPolice(request, result);
        return succ(result).getScore();
    }

    @Test
    public void checkSignatureAndPartyMakeAPassedRecord() throws Exception {
        String code = newSession();
        ImageBean frontImage = upload(registryFile("p3-front.jpg"));
        OCRResultBean front = succ(ocr(code, frontImage, "FRONT"));
        OCRResultBean back = succ(ocr(code, upload(registryFile("p3-back.jpg")), "BACK"));
        Capture<Void> saved = new Capture<>();
        mFactory.uploadPersonInfo(person(code, front, back), saved);
        succ(saved);

        ImageBean photo = upload(registryFile("p3-portrait.jpg"));
        UploadVerifyRecordRequest check = new UploadVerifyRecordRequest();
        check.setBusinessId(code);
        check.setFileUrl(photo.getUrl());
        // The result, type and score of 88.5 sent here are read back from the passed record at the
        // end.
        check.setResult(1);
        check.setType(3);
        UploadVerifyRecordRequest.KSVerifyScore score = new UploadVerifyRecordRequest.KSVerifyScore();
        score.setScore(new BigDecimal("88.5"));
        check.setResultData(score);
        Capture<Void> checked = new Capture<>();
        mFactory.uploadVerifyRecord(check, checked);
        succ(checked);

        SubmitSignatureRequest signature = new SubmitSignatureRequest();
        signature.setRequestId(code);
        // Any uploaded file serves as the signature image; only its URL is sent.
        signature.setAutographUrl(upload(registryFile("p3-back.jpg")).getUrl());
        Capture<String> party = new Capture<>();
        mFactory.submitSignature(signature, party);
        Capture<AddUserBean> added = new Capture<>();
        // submitSignature answers a string that addUser takes directly, and the user it returns
        // carries the portrait URL from the verify record above.
        mFactory.addUser(succ(party), added);
        AddUserBean user = succ(added);
        assertEquals("王芳", user.getName());
        assertEquals("440305197512300042", user.getCredentialsSc());
        assertEquals(photo.getUrl(), user.getPhysicalPortrait());

        // The saved person, check and signature leave exactly one record in state 1 and none in
        // state 0.
        RecordPageBean<AuthRecordDetailBean> passed = records(1);
        assertEquals(1, passed.getLzPage().getTotal());
        AuthRecordDetailBean record = passed.getRecords().get(0);
        assertEquals(new BigDecimal("88.5"), record.getScore());
        assertEquals("回", record.getResultData().getNation());
        assertEquals("13800138000", record.getLitigantPhone());
        assertEquals(frontImage.getUrl(), record.getVerifyData().getIdCardPositive());
        assertEquals(0, records(0).getLzPage().getTotal());
    }

    private RecordPageBean<AuthRecordDetailBean> records(int verifyState) throws Exception {
        RecordRequestInfo info = new RecordRequestInfo();
        info.setSize(10);
        info.setVerifyState(verifyState);
        Capture<RecordPageBean<AuthRecordDetailBean>> page = new Capture<>();
        mFactory.getRecordList(info, page);
        return succ(page);
    }

    @Test
    public void roomRecordingEventsAndSignaturesAreKept() throws Exception {
        Capture<RoomResponseBean> started = new Capture<>();
        // Starting and then stopping room 801 succeeds, but a second stop fails because nothing is
        // recording any more.
        mFactory.startRTCVideo("801", Arrays.asList("u1", "u2"), started);
        succ(started);
        Capture<RoomResponseBean> stopped = new Capture<>();
        mFactory.stopRTCVideo("801", stopped);
        succ(stopped);
        Capture<RoomResponseBean> notRecording = new Capture<>();
        mFactory.stopRTCVideo("801", notRecording);
        assertEquals(BackendServer.FAILED, await(notRecording).code);

        Capture<Void> event = new Capture<>();
        mFactory.videoRoomRecord("D-7", "HANG_UP", "挂断", event);
        succ(event);
        // dossierEvents reads the server's stored events directly, so the description sent is
        // checked where it was kept.
        assertEquals("挂断", mServer.dossierEvents("D-7").get(0).get("operateDescribe").getAsString());

        Map<String, Object> sign = new HashMap<>();
        sign.put("partiesId", "P-3");
        sign.put("signatureUrl", "http://127.0.0.1/files/sign.jpg");
        Capture<String> signed = new Capture<>();
        mFactory.uploadSignInfo(sign, signed);
        assertEquals("签名已保存", succ(signed));
        // The same map is reused with a new party id for the parties endpoint, whose stored
        // signature is then read back from the server.
        sign.put("partiesId", "P-4");
        Capture<String> partySigned = new Capture<>();
        mFactory.uploadPartiesSignInfo(sign, partySigned);
        succ(partySigned);
        assertEquals("http://127.0.0.1/files/sign.jpg",
                mServer.signature("P-4").get("signatureUrl").getAsString());
    }

    @Test
    public void downloadReportsEachOutcomeOnce() throws Exception {
        byte[] data = registryFile("p2-back.jpg");
        File file = new File(mTemp.getRoot(), "download.bin");
        Capture<String> done = new Capture<>();
        // The download reports the absolute path of the written file, and the bytes match the ones
        // uploaded.
        mFactory.download(upload(data).getUrl(), file, done);
        assertEquals(file.getAbsolutePath(), succ(done));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));

        // A file that can't be written (its path is a folder)
        Capture<String> unwritable = new Capture<>();
        // The target is a folder, so writing fails and the context gets the text "file error".
        mFactory.download(upload(data).getUrl(), mTemp.newFolder("folder"), unwritable);
        await(unwritable);
        assertEquals("file error", unwritable.msg);
        // Let any second report arrive
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, done.calls);
        assertEquals(1, unwritable.calls);
    }

    @Test
    public void aFileRequestSentThroughVolleyIsStored() throws Exception {
        byte[] data = registryFile("p2-back.jpg");
        final String[] answer = new String[1];
        // A FileRequest is sent to the upload endpoint through a new Volley queue, bypassing the
        // factory; with setUp's fresh data folder the one stored file must be this upload.
        Volley.newRequestQueue(RuntimeEnvironment.getApplication()).add(new FileRequest(
                mServer.baseUrl() + "notary/file/single/upload", data, "jpg", null, response -> answer[0] = response));
        waitFor(() -> answer[0] != null);
        File[] stored = new File(mTemp.getRoot(), "data").listFiles();
        assertEquals(1, stored.length);
        assertArrayEquals(data, Files.readAllBytes(stored[0].toPath()));
    }

    private static byte[] downloadBytes(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aTokenTheServerRefusesPostsAStickyAuthenticationEvent() throws Exception {
        // The server refuses this token, so the factory posts a sticky UserAuthenticationEvent
        // with operator code 9401 and never calls the context.
        GlobalContext.setUserToken("expired-token");
        Capture<String> code = new Capture<>();
        mFactory.generateBiz(code);
        waitFor(() -> EventBus.getDefault().getStickyEvent(UserAuthenticationEvent.class) != null);
        assertEquals(9401, EventBus.getDefault().getStickyEvent(UserAuthenticationEvent.class).getOperatorCode());
        assertEquals(0, code.calls);
    }

    /** A server on 127.0.0.1 that answers 200 with this body to every request. */
    private static HttpServer answering(String text) throws Exception {
        // Port 0 picks a free port; a backlog of 0 leaves the system default in place.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            byte[] body = text.getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent as the content length, so the client reads the whole
            // body and no more.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        broken.start();
        return broken;
    }

    @Test
    public void aBodyThatDoesNotParseIsADataError() throws Exception {
        // A code given as a string cannot be read into the result type, so the context gets
        // RESPONSE_ERROR_DATA with the parser error text.
        HttpServer broken = answering("{\"code\":\"not a number\"}");
        try {
            pointAppAt("http://127.0.0.1:" + broken.getAddress().getPort() + "/");
            Capture<String> code = new Capture<>();
            mFactory.generateBiz(code);
            await(code);
            assertEquals(RequestContext.RESPONSE_ERROR_DATA, code.code);
            assertEquals(GlobalContext.PARSER_ERROR_STR, code.msg);
        } finally {
            // stop(0) closes at once, and the finally block frees the port even when an assertion
            // fails.
            broken.stop(0);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void faceIdRefusesTheSignature() throws Exception {
        VerifyPicInfo info = new VerifyPicInfo();
        info.setUrl(mServer.baseUrl() + "faceid/v3/verify");
        // The signature is built from the app's key and secret with fixed numeric arguments; the
        // server rejects it with the text "无效签名".
        info.setSign(GenerateSign.appSign(GlobalContext.API_KEY, GlobalContext.SECRET, 1L, 361L));
        info.setPersonBitmapFile(new File(REGISTRY, "p1-portrait.jpg").getPath());
        info.setName("张伟");
        info.setNumber("110101198804120010");
        info.setComparisonType("1");
        final String[] failure = new String[1];
        new PicVerify<String>().verifyPic(info, new PicVerify.QueryCallback<String>() {
            @Override
            public void handleFailed(String error) {
                failure[0] = error;
            }

            @Override
            public void handleResult(String data) {
                fail("FaceID accepted " + data);
            }
        }, str -> str);
        waitFor(() -> failure[0] != null);
        assertEquals("无效签名", failure[0]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFaceIdAnswerThatDoesNotParseIsAFailure() throws Exception {
        // An HTML body cannot be parsed by the string parser, so verifyPic must end in
        // handleFailed; the test passes as soon as a failure arrives within the wait.
        HttpServer broken = answering("<html>ok</html>");
        VerifyPicInfo info = new VerifyPicInfo();
        info.setUrl("http://127.0.0.1:" + broken.getAddress().getPort() + "/faceid/v3/verify");
        info.setPersonBitmapFile(new File(REGISTRY, "p1-portrait.jpg").getPath());
        info.setComparisonType("1");
        final String[] failure = new String[1];
        try {
            new PicVerify<RestResultBean<String>>().verifyPic(info, new PicVerify.QueryCallback<RestResultBean<String>>() {
                @Override
                public void handleFailed(String error) {
                    failure[0] = error;
                }

                @Override
                public void handleResult(RestResultBean<String> data) {
                    fail("parsed " + data);
                }
            }, ResponseParserFactory.getStringParser());
            waitFor(() -> failure[0] != null);
        } finally {
            broken.stop(0);
        }
    }
}
