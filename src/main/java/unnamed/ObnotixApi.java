/*
 * Exposes the app's server calls as static methods over one shared HTTP client. The client is
 * built lazily: the first getClient call runs loadServerConfig, which reads the mobile, base and
 * upload server addresses from an XML asset, captures version and channel info, and creates a
 * persistent cookie store and a client configured with those values. Each request method fills a
 * RequestParams object, then passes it to getClient().get or post with an endpoint name or
 * address, a response bean class and the caller's listener. The client, cookie store, addresses
 * and version fields are static state shared by every method. Methods that read cookieStore or
 * mobileServerUrl directly need loadServerConfig to have run first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Xml;

import com.jalsania.mobile.library.xnet.RequestParams;
import com.jalsania.mobile.library.xnet.XNetClient;
import com.jalsania.mobile.library.xnet.cookie.PersistentCookieStore;
import com.jalsania.mobile.library.xnet.handler.BinaryXNetResponseHandler;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.AddAnswerBean;
import com.jalsania.obnotix.network.entity.AddQuestionExBean;
import com.jalsania.obnotix.network.entity.AddVipChatBean;
import com.jalsania.obnotix.network.entity.AdoptBean;
import com.jalsania.obnotix.network.entity.AnswerBean;
import com.jalsania.obnotix.network.entity.AreasBean;
import com.jalsania.obnotix.network.entity.BTBean;
import com.jalsania.obnotix.network.entity.BindingRelationShipBean;
import com.jalsania.obnotix.network.entity.BroadcastMsgResult;
import com.jalsania.obnotix.network.entity.BubbleBean;
import com.jalsania.obnotix.network.entity.CameraConfigBean;
import com.jalsania.obnotix.network.entity.CameraConfigBeanForTestUser;
import com.jalsania.obnotix.network.entity.CircleCommentBean;
import com.jalsania.obnotix.network.entity.CircleDetailBean;
import com.jalsania.obnotix.network.entity.CircleListBean;
import com.jalsania.obnotix.network.entity.CitiesBean;
import com.jalsania.obnotix.network.entity.CommentBean;
import com.jalsania.obnotix.network.entity.ConfigBean;
import com.jalsania.obnotix.network.entity.DailyCommentBean;
import com.jalsania.obnotix.network.entity.DailyDetailyExInfo;
import com.jalsania.obnotix.network.entity.DailyPaperRecommendListBean;
import com.jalsania.obnotix.network.entity.DailyTaskList;
import com.jalsania.obnotix.network.entity.DailysBean;
import com.jalsania.obnotix.network.entity.DtUnreadBean;
import com.jalsania.obnotix.network.entity.EosResultBean;
import com.jalsania.obnotix.network.entity.GradeBean;
import com.jalsania.obnotix.network.entity.InviteInfoBean;
import com.jalsania.obnotix.network.entity.JifenBean;
import com.jalsania.obnotix.network.entity.LocalCacheVersionBean;
import com.jalsania.obnotix.network.entity.LoginBean;
import com.jalsania.obnotix.network.entity.LoginInfoBean;
import com.jalsania.obnotix.network.entity.MessageBoxBean;
import com.jalsania.obnotix.network.entity.MyAnswersBean;
import com.jalsania.obnotix.network.entity.MyExInfoBean;
import com.jalsania.obnotix.network.entity.MyItemsBean;
import com.jalsania.obnotix.network.entity.OCREntranceActivityBean;
import com.jalsania.obnotix.network.entity.OnesQuestionsBean;
import com.jalsania.obnotix.network.entity.OnlineTeacherInfosBean;
import com.jalsania.obnotix.network.entity.OperatingTipsBean;
import com.jalsania.obnotix.network.entity.OtherUserAnswerBean;
import com.jalsania.obnotix.network.entity.OtherUserGroupBean;
import com.jalsania.obnotix.network.entity.OtherUserInfoBean;
import com.jalsania.obnotix.network.entity.POcrStateBean;
import com.jalsania.obnotix.network.entity.PhoneBookFriendsBean;
import com.jalsania.obnotix.network.entity.PhotographMsgsBean;
import com.jalsania.obnotix.network.entity.PlayerMappingBean;
import com.jalsania.obnotix.network.entity.ProvinceBean;
import com.jalsania.obnotix.network.entity.PushMsgBean;
import com.jalsania.obnotix.network.entity.QBean;
import com.jalsania.obnotix.network.entity.QsUpBean;
import com.jalsania.obnotix.network.entity.QuestiionWithExAndAnswerBean;
import com.jalsania.obnotix.network.entity.QuestionBean;
import com.jalsania.obnotix.network.entity.QuestionDetailAnswersBean;
import com.jalsania.obnotix.network.entity.QuestionEos;
import com.jalsania.obnotix.network.entity.QuestionExsBean;
import com.jalsania.obnotix.network.entity.RankBean;
import com.jalsania.obnotix.network.entity.RegisterBean;
import com.jalsania.obnotix.network.entity.SchoolsBean;
import com.jalsania.obnotix.network.entity.SearchResultBean;
import com.jalsania.obnotix.network.entity.SendCircleBean;
import com.jalsania.obnotix.network.entity.SendCommentBean;
import com.jalsania.obnotix.network.entity.SendDailyCommentBean;
import com.jalsania.obnotix.network.entity.SendTopicBean;
import com.jalsania.obnotix.network.entity.ServerTimeBean;
import com.jalsania.obnotix.network.entity.SetBubbleBean;
import com.jalsania.obnotix.network.entity.ShopScrollMsgBean;
import com.jalsania.obnotix.network.entity.StarInfoBean;
import com.jalsania.obnotix.network.entity.StartOcrBean;
import com.jalsania.obnotix.network.entity.SysQasBean;
import com.jalsania.obnotix.network.entity.TeacherInfoBean;
import com.jalsania.obnotix.network.entity.TiwenKaBean;
import com.jalsania.obnotix.network.entity.UploadFileBean;
import com.jalsania.obnotix.network.entity.UploadImageBean;
import com.jalsania.obnotix.network.entity.UserBean;
import com.jalsania.obnotix.network.entity.UserRelationShipListBean;
import com.jalsania.obnotix.network.entity.VersionBean;
import com.jalsania.obnotix.network.entity.VipAnswerStateBean;
import com.jalsania.obnotix.network.entity.VipChatBean;
import com.jalsania.obnotix.network.entity.VipChatWithQuestionAnswerBean;
import com.jalsania.obnotix.network.entity.VipQBean;
import com.jalsania.obnotix.network.entity.WebLocalCacheControllerBean;
import com.jalsania.obnotix.network.entity.WendouListBean;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.xmlpull.v1.XmlPullParser;

/**
 * Holds only static members. The fields below are filled by loadServerConfig and read by the
 * request methods.
 */
public final class ObnotixApi {
    /**
     * Stays null until loadServerConfig runs. getClient tests this field to decide whether loading
     * is still needed, and each call to loadServerConfig replaces it.
     */
    private static XNetClient client = null;
    /**
     * Created together with the client and handed to its builder. setServerTimeDiff reaches it
     * directly, without going through getClient.
     */
    private static PersistentCookieStore cookieStore;
    /**
     * Filled from the BaseServer element of the configuration asset. It is null if that element is
     * missing or parsing failed first. It is used as a prefix for logout, modifyPassword and the
     * captcha image.
     */
    private static String baseServerUrl = null;
    /**
     * Filled from the MobileServer element and given to the client builder as its home. It is also
     * concatenated directly by updateHeadIcon, addVoice and getCaptchaUrl.
     */
    private static String mobileServerUrl = null;
    /**
     * Filled from the UploadServer element. The picture, image and voice upload methods use it as
     * the prefix of their upload addresses.
     */
    private static String uploadServerUrl = null;
    /**
     * Captured once from AppInfoUtil in loadServerConfig. login sends this value and the two
     * fields below as vc, vn and c.
     */
    private static int versionCode = 0;
    private static String versionName = null;
    private static String channel = null;

    /**
     * Returns the field as it stands and does not trigger loading. Before the first getClient or
     * loadServerConfig call the result is null.
     */
    public static String getMobileServerUrl() {
        return mobileServerUrl;
    }

    /**
     * Reads the server addresses from the bundled configuration file and builds the HTTP client.
     */
    public static void loadServerConfig() {
        try {
            String mobileServer = null;

            // The asset is opened through the application context. An IO failure here skips all
            // three parsing passes and goes straight to the catch, but the client is still built
            // afterwards.
            InputStream inputStream = Core.getInstance().getApplicationContext().getAssets().open("ServerConfiguration.xml");
            // The first of three separate passes over the same stream. Each pass looks for exactly
            // one element name, and each needs a new parser because the previous one has already
            // reached END_DOCUMENT.
            XmlPullParser mParser = Xml.newPullParser();
            mParser.setInput(inputStream, "utf-8");
            int eventType = mParser.getEventType();
            // Walks every parser event until END_DOCUMENT. Only START_TAG events do anything; the
            // START_DOCUMENT and END_TAG branches just fall through to next().
            while ( eventType != XmlPullParser.END_DOCUMENT) {
                String str = null;
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:

                        break;

                    case XmlPullParser.START_TAG:
                        str = mParser.getName();
                        // The root Servers tag is passed over, and MobileServer is the only tag
                        // name this pass acts on. nextText reads the element's text. If the
                        // element appears twice, the later value overwrites the earlier one. For
                        // example, a MobileServer element whose text is m/ yields mobileServer
                        // "m/".
                        if(!("Servers".equals(str))){
                            if("MobileServer".equals(str)){
                                mobileServer = mParser.nextText();
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = mParser.next();
            }

            // Assigned only after the whole document has been read. If parsing throws earlier, the
            // field keeps its previous value, which is null on the first load.
            mobileServerUrl = mobileServer;
            // The second pass reads the same stream again, so reset is relied on to bring it back
            // to its start. If reset throws, the catch skips the base and upload passes, leaving
            // those fields unchanged.
            inputStream.reset();

            String baseServer = null;

            // This second pass has the same structure but picks up only the BaseServer element.
            XmlPullParser mParser1 = Xml.newPullParser();
            mParser1.setInput(inputStream, "utf-8");
            eventType = mParser1.getEventType();
            while ( eventType != XmlPullParser.END_DOCUMENT) {
                String str = null;
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:

                        break;

                    case XmlPullParser.START_TAG:
                        str = mParser1.getName();
                        // The BaseServer element's text becomes baseServer. Every other tag under
                        // Servers is passed over.
                        if(!("Servers".equals(str))){
                            if("BaseServer".equals(str)){
                                baseServer = mParser1.nextText();
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = mParser1.next();
            }

            // Set only once the second pass reaches END_DOCUMENT. A missing BaseServer element
            // leaves the field null.
            baseServerUrl = baseServer;

            // Rewinds again before the third pass, which collects UploadServer.
            inputStream.reset();
            String uploadServer = null;

            XmlPullParser mParser2 = Xml.newPullParser();
            mParser2.setInput(inputStream, "utf-8");
            eventType = mParser2.getEventType();
            while ( eventType != XmlPullParser.END_DOCUMENT) {
                String str = null;
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:

                        break;

                    case XmlPullParser.START_TAG:
                        str = mParser2.getName();
                        // The UploadServer element's text becomes uploadServer. Every other tag is
                        // ignored in this pass.
                        if(!("Servers".equals(str))){
                            if("UploadServer".equals(str)){
                                uploadServer = mParser2.nextText();
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = mParser2.next();
            }

            // Set only if all three passes complete. A failure in any earlier step leaves the
            // previous upload address in place.
            uploadServerUrl = uploadServer;

            // A final reset after the last pass. Nothing reads the stream after this point.
            inputStream.reset();

        } catch (Exception ex) {

        }
        // Runs whether or not the XML passes succeeded, because the catch above swallows any
        // exception. A client is therefore built even when the addresses are null.
        Core core = Core.getInstance();
        // The version code, version name and channel are stored in static fields for later use by
        // login. checkVersion and getSettings query AppInfoUtil themselves instead of using these
        // fields.
        versionCode = AppInfoUtil.getVersionCode(core);
        versionName = AppInfoUtil.getVersionName(core);
        channel = AppInfoUtil.getChannel(Core.getInstance());
        // The same user-agent string is used twice: once as the client's user agent and once as
        // the BT-UA header added below.
        String userAgent = ErrorReporter.getUserAgent(core);
        // The cookie store is tied to the application context. It is created before the builder
        // because the builder needs it, and setServerTimeDiff later works on this same instance.
        cookieStore = new PersistentCookieStore(Core.getInstance().getApplicationContext());
        // The client is configured with mobileServerUrl as its home, a .json postfix, debugging
        // off, and AppNetParser for responses. Because home is read here, a later change to
        // mobileServerUrl does not reach an existing client.
        client = new XNetClient.Builder()
                .setUserAgent(userAgent)
                .setCookieStore(cookieStore)
                .setHome(mobileServerUrl)
                .setPostfix(".json")
                .setDebug(false)
                .setParser(new AppNetParser())
                .build();
        // The header is added to the client after build, so it is attached to the client object
        // rather than to any one request.
        client.addHeader("BT-UA", userAgent);
    }

    /**
     * Every request method goes through this accessor, so the first request made in the process is
     * what loads the configuration. Later calls return the same client until loadServerConfig is
     * called again.
     */
    public static XNetClient getClient() {
        if (client == null) {
            loadServerConfig();
        }
        return client;
    }

    /**
     * Is network available.
     *
     * @return available
     */
    public static boolean isNetworkAvailable() {
        // The system connectivity service is looked up through the application context held by
        // Core.
        ConnectivityManager cm = (ConnectivityManager) Core
                .getInstance()
                .getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when the service or its network list is null. Otherwise it returns true as
        // soon as any listed network reports CONNECTED. For example, one network that is
        // disconnected plus one that is connected gives true.
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Get cookie value.
     *
     * @param key the cookie key
     * @return cookie
     */
    public static String getCookieValue2(String key) {
        // Goes through getClient, so asking for a cookie before any request still builds the
        // client and its cookie store first.
        return getClient().getCookieValue(key);
    }

    /**
     * Gets all cookies.
     *
     * @return the cookie list
     */
    public static List<Cookie> getCookies2() {
        // Returns whatever list the client supplies. Like the other cookie helpers, it builds the
        // client on first use.
        return getClient().getCookies();
    }

    /**
     * Sets the time difference between server and device on the cookie store.
     *
     * @param diff the time diff
     */
    public static void setServerTimeDiff(long diff) {
        // Uses cookieStore directly. A client must already exist, created by getClient or
        // loadServerConfig; before that, the field is null.
        cookieStore.setServerDiffTime(diff);
    }

    /**
     * Clear all cookies.
     */
    public static void clearCookies2() {
        // Clears the client's cookies, building the client first if needed.
        getClient().clearCookies();
    }

    /**
     * Cancel all the requests with <b>TAG</b> specified.
     *
     * @param tag the request tag
     */
    public static void cancelRequests2(XNetTag tag) {
        // The second argument is passed as true on every call from this class.
        getClient().cancelRequests(tag, true);
    }

    /**
     * Request a question by its id.
     *
     * @param tag      the tag
     * @param qid      the question id
     * @param listener the result callback
     */
    public static void getQuestion(XNetTag tag, String qid, XNetListener listener) {
        // qid is the only parameter. The parsed QuestionBean is delivered to the listener.
        RequestParams params = new RequestParams();
        params.put("qid", qid);
        getClient().get(tag, "qq", params, QuestionBean.class, listener);
    }

    /**
     * Request the extensions of a question; always the first four are requested.
     *
     * @param tag        the tag
     * @param qid        the question id
     * @param pageOffset ignored
     * @param pageSize   ignored
     * @param listener   the result callback
     */
    public static void getQuestionExs(XNetTag tag, String qid, int pageOffset, int pageSize,
                                      XNetListener listener) {
        RequestParams params = new RequestParams();
        // The offset and limit are fixed locals, so the server always receives offset 0 and limit
        // 4, whatever the caller passes.
        int offset = 0;
        int limit = 4;
        params.put("offset", offset);
        params.put("qid", qid);
        params.put("limit", limit);
        // GET request; the response is parsed as QuestionExsBean.
        getClient().get(tag, "qex", params, QuestionExsBean.class, listener);
    }

    /**
     * Get answers of question
     *
     * @param tag      the tag
     * @param qid      the question id
     * @param offset   the offset
     * @param pageSize ignored, six answers are requested
     * @param listener the result callback
     */
    public static void getQuestionAnswers(XNetTag tag, String qid, int offset,
                                          int pageSize, XNetListener listener) {
        RequestParams params = new RequestParams();
        // The caller's offset is passed through, but the page size is fixed at 6. Paging therefore
        // advances only through the offset the caller supplies.
        int limit = 6;
        params.put("qid", qid);
        params.put("offset", offset);
        params.put("limit", limit);
        getClient().get(tag, "answers4a5", params, QuestionDetailAnswersBean.class, listener);
    }

    /**
     * Answer a question.
     *
     * @param tag      the request tag
     * @param qid      the question id
     * @param content  the answer text
     * @param imgUrl   the image url if any
     * @param voiceUrl the voice url if any
     * @param seconds  the voice length in seconds
     * @param listener the callback
     */
    public static void postAnswer(XNetTag tag, String qid, String content,
                                  String imgUrl, String voiceUrl, int seconds, XNetListener listener) {
        RequestParams params = new RequestParams();
        // String.valueOf on a String returns the same text. A null qid becomes the four-letter
        // text null instead of staying null.
        params.put("qid", String.valueOf(qid));
        params.put("content", content);
        params.put("imgUrl", imgUrl);
        params.put("voiceUrl", voiceUrl);
        // seconds is sent together with voiceUrl and holds the length of the voice clip.
        params.put("seconds", seconds);
        // Posted to aa; the response is parsed as AddAnswerBean.
        getClient().post(tag, "aa", params, AddAnswerBean.class, listener);
    }

    public static void postQuestionEx(XNetTag tag, String qid, String content,
                                      String imgUrl, XNetListener listener) {
        // Posts qid, content and imgUrl to aqex. The response is parsed as AddQuestionExBean.
        RequestParams params = new RequestParams();
        params.put("qid", qid);
        params.put("content", content);
        params.put("imgUrl", imgUrl);
        getClient().post(tag, "aqex", params, AddQuestionExBean.class,
                listener);
    }

    /**
     * Delegates with appType 1, the same appType that uploadPicture sends.
     */
    public static void uploadImage(XNetTag tag, Bitmap bitmap, XNetListener listener) {
        uploadImageOfType(tag, bitmap, listener, 1);
    }

    /**
     * Upload a picture, sending the original file when possible.
     *
     * @return whether the original file was sent instead of a recompressed bitmap
     */
    public static boolean uploadPicture(XNetTag tag, String url, Bitmap bitmap, XNetListener listener) {
        // The file part is always named upload.jpg, whether it carries the original file or a
        // recompressed bitmap.
        RequestParams params = new RequestParams();
        byte[] image;
        boolean uploadedOriginal;

        // The bitmap is recompressed when url is empty or null, or when OcrManager reports that
        // uncompressed upload on Wi-Fi is off. The original file is sent only when a path is given
        // and that setting is on. For example, url "" takes this branch and sends a JPEG at
        // quality 80.
        if (TextUtils.isEmpty(url) || !OcrManager.isUploadNoCompressOnWifi()) {
            // Quality 80 is passed explicitly here, unlike uploadImageOfType, which uses the
            // two-argument compressToBytes.
            image = BitmapUtil.compressToBytes(bitmap, Bitmap.CompressFormat.JPEG, 80);
            params.put("file", new ByteArrayInputStream(image), "upload.jpg");
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // false tells the caller that the server received a recompressed copy, not the
            // original file.
            uploadedOriginal = false;
        } else{
            try {
                // Streams the file at url as it is. If opening the stream fails, control moves to
                // the catch below.
                params.put("file", AppUtils.openInputStream(url), "upload.jpg");
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds=true;
                BitmapFactory.decodeFile(url,opts);
                long fileSize = new File(url).length();
                int width = opts.outWidth;
                int height = opts.outHeight;
                // true is the only result that means the original file was attached.
                uploadedOriginal = true;
            } catch (Throwable e) {
                ExceptionReporter.report(e, null);
                image = BitmapUtil.compressToBytes(bitmap, Bitmap.CompressFormat.JPEG, 80);
                params.put("file", new ByteArrayInputStream(image), "upload.jpg");
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                uploadedOriginal = false;
            }

        }

        // appType 1 identifies this upload kind to the server, the same value uploadImage passes.
        params.put("appType", 1);

        // Java evaluates getClient() before the address argument, so the configuration is loaded
        // before uploadServerUrl is read, even on the first call. If no UploadServer element was
        // found, the address starts with the text null.
        getClient().post(tag, uploadServerUrl + "pic_upload.json",
                params, UploadImageBean.class, listener);
        // The caller learns which branch ran. The request itself completes later through the
        // listener.
        return uploadedOriginal;
    }

    /**
     * Same path as uploadImage, but with appType 9.
     */
    public static void uploadImageType9(XNetTag tag, Bitmap bitmap,
                                        XNetListener listener) {
        uploadImageOfType(tag, bitmap, listener, 9);
    }

    /**
     * Shared by uploadImage, uploadImageType3 and uploadImageType9, which differ only in the type
     * sent as appType: 1, 3 or 9.
     */
    private static void uploadImageOfType(XNetTag tag, Bitmap bitmap,
                                          XNetListener listener, int type) {
        RequestParams params = new RequestParams();
        // Uses the two-argument compressToBytes, so the JPEG quality is whatever BitmapUtil uses
        // by default, not the 80 used in uploadPicture.
        byte[] image = BitmapUtil.compressToBytes(bitmap,
                Bitmap.CompressFormat.JPEG);
        params.put("file", new ByteArrayInputStream(image), "upload.jpg");
        params.put("appType", type);
        // Targets the same pic_upload.json address on the upload server as uploadPicture.
        getClient().post(tag, uploadServerUrl + "pic_upload.json", params,
                UploadImageBean.class, listener);
    }

    /**
     * Upload image to server.
     *
     * @param tag      the request tag
     * @param bitmap   the image to upload
     * @param listener the upload callback
     */
    public static void uploadImageType3(XNetTag tag, Bitmap bitmap,
                                        XNetListener listener) {
        // appType 3 is the only thing that sets this apart from the other image uploads.
        uploadImageOfType(tag, bitmap, listener, 3);
    }

    public static void updateHeadIcon(XNetTag tag, String picUrl,
                                      XNetListener listener) {
        // picUrl is expected to be an address already returned by one of the upload methods.
        RequestParams params = new RequestParams();
        params.put("picUrl", picUrl);

        // Builds a full address from mobileServerUrl. getClient runs before the concatenation, so
        // the field is filled by then.
        getClient().post(tag, mobileServerUrl + "updateHeadIcon.json", params,
                BTBean.class, listener);
    }

    public static void uploadVoiceFile(XNetTag tag, XNetListener listener, String pathFile)
            throws FileNotFoundException {
        // The FileInputStream is opened before any request is built. A missing path therefore
        // throws FileNotFoundException to the caller, and nothing is sent.
        RequestParams params = new RequestParams();
        File file = new File(pathFile);
        FileInputStream in = new FileInputStream(file);
        // The part is named file.mp3 whatever the file actually is. appType 8 marks it as a voice
        // upload, and it goes to file_upload.json rather than pic_upload.json.
        params.put("file", in, "file.mp3");
        params.put("appType", 8);
        getClient().post(tag, uploadServerUrl + "file_upload.json", params,
                UploadFileBean.class, listener);
    }

    /**
     * Registers an already uploaded voice file by sending its address as fileUrl, along with its
     * length in seconds.
     */
    public static void addVoice(XNetTag tag, XNetListener listener, String voiceUrl,
                                int seconds) {
        RequestParams params = new RequestParams();
        params.put("fileUrl", voiceUrl);
        params.put("seconds", seconds);
        getClient().post(tag, mobileServerUrl + "addVoice.json", params,
                BTBean.class, listener);
    }

    public static void getOcrState(XNetTag tag, String pid, XNetListener listener) {
        // The OCR record id is sent under the key recordId.
        RequestParams params = new RequestParams();
        params.put("recordId", pid);

        // GET to pocrstate; the response is parsed as POcrStateBean.
        getClient().get(tag, "pocrstate", params, POcrStateBean.class, listener);
    }

    public static void addOcrRecord(XNetTag tag, String url, int blurScore,
                                    int blurType, boolean upload, int subject, XNetListener listener) {
        // The arguments are mapped to keys as follows: url to imgUrl, blurScore to blurScore,
        // blurType to blurImageType, upload to isWifi, and subject to sampleSize.
        RequestParams params = new RequestParams();
        params.put("imgUrl", url);
        params.put("blurScore", blurScore);
        params.put("blurImageType", blurType);
        params.put("isWifi", upload);
        params.put("sampleSize", subject);

        // Sent as a GET even though it adds a record. The response is parsed as StartOcrBean.
        getClient().get(tag, "addprecord", params, StartOcrBean.class, listener);
    }

    public static void searchOcr(XNetTag tag, String pid, XNetListener listener) {
        RequestParams params = new RequestParams();
        // Uses the same recordId key as getOcrState.
        params.put("recordId", pid);

        // The response is parsed as EosResultBean.
        getClient().get(tag, "psearch", params, EosResultBean.class, listener);
    }

    public static void adoptOcrResult(XNetTag tag, String recordId, int satisfy, int sub, String sysQaId, XNetListener listener) {
        // recordId and satisfy are always sent. The other two keys are optional.
        RequestParams params = new RequestParams();
        params.put("recordId", recordId);
        params.put("satisfy", satisfy);
        // type is added only when sub is zero or more, so passing a negative sub leaves it out.
        // For example, sub -1 with an empty sysQaId sends only recordId and satisfy.
        if (sub >= 0) {
            params.put("type", sub);
        }

        // resultId is added only when sysQaId is neither null nor empty.
        if (!TextUtils.isEmpty(sysQaId)) {
            params.put("resultId", sysQaId);
        }

        getClient().get(tag, "adpocr", params, BTBean.class, listener);
    }

    public static void getPreReturn(XNetTag tag, String pid, XNetListener listener) {
        // The pid argument is sent as recordId.
        RequestParams params = new RequestParams();
        params.put("recordId", pid);

        getClient().get(null, "prereturn", params, BTBean.class, null);
    }

    /**
     * Commend an answer.
     *
     * @param tag      the request tag
     * @param qid      the question id
     * @param aid      the answer id
     * @param listener the callback
     */
    public static void commendAnswer(XNetTag tag, String qid, int aid,
                                     XNetListener listener) {
        // Posts qid and aid to commend. The response is parsed as EmptyBTBean rather than BTBean.
        RequestParams params = new RequestParams();
        params.put("qid", qid);
        params.put("aid", aid);
        getClient().post(tag, "commend", params, EmptyBTBean.class, listener);
    }

    /**
     * Login method call this url.
     *
     * @param tag      the request tag
     * @param account  the account id
     * @param password the password
     * @param listener the callback
     */
    public static void login(XNetTag tag, String account, String password,
                             XNetListener listener) {
        // Besides the credentials, login sends the device id, the fixed platform text Android and
        // the OS release.
        RequestParams params = new RequestParams();
        params.put("account", account);
        params.put("pwd", password);
        params.put("dId", DeviceUtil.getDeviceId(Core.getInstance()));
        params.put("p", "Android");
        params.put("pv", Build.VERSION.RELEASE);
        // vc, vn and c come from the static fields. They are read here, before getClient runs
        // below. If login is the first request of the process, they still hold 0, null and null.
        params.put("vc", versionCode);
        params.put("vn", versionName);
        params.put("c", channel);

        // Posted to login; the response is parsed as LoginBean.
        getClient().post(tag, "login", params, LoginBean.class, listener);
    }

    /**
     * Logout account
     *
     * @param tag      the request tag
     * @param listener the callback
     */
    public static void logout(XNetTag tag, XNetListener listener) {
        RequestParams params = new RequestParams();
        // An empty parameter set is sent to the logout.json address on the base server. getClient
        // runs before baseServerUrl is read.
        getClient().get(null, baseServerUrl + "logout.json", params,
                BTBean.class, null);
    }

    /**
     * Register account.
     *
     * @param tag      the request tag
     * @param password password
     * @param nickName the nick name
     * @param captcha  the captcha
     * @param listener the result callback
     */
    public static void register(XNetTag tag, String password, String nickName,
                                String captcha, XNetListener listener) {
        RequestParams params = new RequestParams();
        // pwd and captcha are always sent.
        params.put("pwd", password);
        // nickName is added only when it is non-null and not empty. For example, "" leaves the key
        // out entirely.
        if (nickName != null && nickName.length() != 0)
            params.put("nickName", nickName);
        params.put("captcha", captcha);

        getClient().post(tag, "zhuce", params, RegisterBean.class, listener);
    }

    /**
     * Get self info.
     *
     * @param tag      the request tag
     * @param listener the result callback
     */
    public static void getMyInfo(XNetTag tag, XNetListener listener) {
        // Sends no parameters. The session cookie held by the client's cookie store is the only
        // context the request carries.
        getClient().post(tag, "myinfo", null, UserBean.class, listener);
    }

    public static void queryMsgRemindCounts(XNetTag tag, XNetListener listener) {
        // Also sends no parameters, and parses the response into UserBean just as getMyInfo does.
        getClient().post(tag, "queryMsgRemindCountsMap", null, UserBean.class, listener);
    }

    /**
     * Get questions.
     *
     * @param tag      the request tag
     * @param limit    the limit
     * @param offset   the offset
     * @param listener the result callback
     */
    private static void getOnesQuestions(XNetTag tag, String userIdString, int offset,
                                         int limit, XNetListener listener) {
        // Shared by getMyQuestions, which passes the current user's id and a limit of 31, and
        // getOtherUserList type 0, which passes the caller's id and limit.
        RequestParams params = new RequestParams();
        params.put("userIdString", userIdString);
        params.put("offset", offset);
        params.put("limit", limit);
        getClient().post(tag, "onesWenTi", params, OnesQuestionsBean.class,
                listener);
    }

    /**
     * Get the my questions.
     *
     * @param tag      the request tag
     * @param offset   the offset
     * @param pageSize ignored, 31 questions are requested
     * @param listener the result callback
     */
    public static void getMyQuestions(XNetTag tag, int offset, int pageSize,
                                      XNetListener listener) {
        // Sends nothing when no user is logged in, so the listener gets no call at all in that
        // case.
        if (UserManager.getInstance().isLoggedIn()) {
            // The page size is fixed at 31 here. The current user's uId is used as userIdString.
            getOnesQuestions(tag, UserManager.getInstance().getUser().uId, offset, 31, listener);
        }
    }

    /**
     * Get the my answers.
     *
     * @param tag      the request tag
     * @param offset   skip this number of results before returning
     * @param limit    ignored, 31 answers are requested
     * @param listener the result callback
     */
    public static void getMyAnswers(XNetTag tag, int offset, int limit,
                                    XNetListener listener) {
        RequestParams params = new RequestParams();
        // The page size sent is fixed at 31. Only the caller's offset changes between pages.
        int newLimit = 31;
        params.put("offset", offset);
        params.put("limit", newLimit);
        getClient().post(tag, "myAnswer4a4", params, MyAnswersBean.class, listener);
    }

    /**
     * Get the users score rank.
     *
     * @param tag      the request tag
     * @param topId    the rank list id
     * @param offset   ignored, always 0
     * @param limit    ignored, always 100
     * @param listener the result callback
     */
    public static void getRank(XNetTag tag, int topId, int offset, int limit,
                               XNetListener listener) {
        RequestParams params = new RequestParams();
        // Both arguments are overwritten before use, so every request asks for entries 0 to 99 of
        // the list chosen by topId.
        offset = 0;
        limit = 100;
        params.put("topId", topId);
        params.put("offset", offset);
        params.put("limit", limit);

        getClient().post(tag, "qatop", params, RankBean.class, listener);
    }

    /**
     * Get the user info.
     *
     * @param tag      the request tag
     * @param username the user id
     * @param listener the result callback
     */
    public static void getOtherUserInfo(XNetTag tag, String username,
                                        XNetListener listener) {
        // The username argument is sent under the key userIdString.
        RequestParams params = new RequestParams();
        params.put("userIdString", username);
        // Posted to oneinfo; the response is parsed as OtherUserInfoBean.
        getClient().post(tag, "oneinfo", params, OtherUserInfoBean.class, listener);
    }

    /**
     * Get a list of another user: questions (0), answers (1) or forum posts (2).
     *
     * @param tag      the request tag
     * @param username the user id
     * @param type     the list type
     * @param offset   the offset
     * @param limit    the limit
     * @param listener the result callback
     */
    public static void getOtherUserList(XNetTag tag, String username, int type,
                                        int offset, int limit, XNetListener listener) {
        // Only types 0, 1 and 2 send a request. Any other value sends nothing and never calls the
        // listener.
        switch (type) {
            case 0:
                // Type 0 reuses getOnesQuestions with the caller's limit, unlike getMyQuestions,
                // which forces 31.
                getOnesQuestions(tag, username, offset, limit, listener);
                break;
            case 1:
                // Type 1 uses the key userIdString and expects OtherUserAnswerBean.
                RequestParams params = new RequestParams();
                params.put("userIdString", username);
                params.put("offset", offset);
                params.put("limit", limit);
                getClient().post(tag, "onesDaAn", params,
                        OtherUserAnswerBean.class, listener);
                break;
            case 2:
                // Type 2 uses the key uIdStr instead of userIdString, with a path under u/.
                RequestParams params1 = new RequestParams();
                params1.put("uIdStr", username);
                params1.put("offset", offset);
                params1.put("limit", limit);
                getClient().post(tag, "u/onesForumCenter", params1,
                        OtherUserGroupBean.class, listener);
                break;
        }
    }

    public static void addQuestion(XNetTag tag, int grade, int course,
                                   String questionText, String photoPath, int price,
                                   int counts, String tag2, XNetListener listener, String recordId) {
        // price is sent under the key adwardWendou.
        RequestParams params = new RequestParams();
        params.put("grade", grade);
        params.put("adwardWendou", price);
        params.put("course", course);
        params.put("content", questionText);
        params.put("imgUrl", photoPath);
        // The cast to Object picks the put overload that takes an Object, so a null value is
        // passed under speedUpKw.
        params.put("speedUpKw", (Object) null);
        // acceptVoice is always 1. recordId ties the question to an OCR record.
        params.put("acceptVoice", 1);
        params.put("recordId", recordId);

        // Posted to addWenTi; the response is parsed as QBean.
        getClient().post(tag, "addWenTi", params, QBean.class,
                listener);
    }

    public static void addQuestionWithBlur(XNetTag tag, int grade, int course,
                                           String questionText, String photoPath, int price,
                                           int counts, String tag2, int blurLevel, int blurImageType, XNetListener listener, String recordId) {
        // The parameters match addQuestion, plus the two blur fields below.
        RequestParams params = new RequestParams();
        params.put("grade", grade);
        params.put("adwardWendou", price);
        params.put("course", course);
        params.put("content", questionText);
        params.put("imgUrl", photoPath);
        params.put("speedUpKw", (Object) null);
        params.put("acceptVoice", 1);
        // blurLevel is sent as blurScore and blurImageType under its own name, the same keys
        // addOcrRecord uses.
        params.put("blurScore", blurLevel);
        params.put("blurImageType", blurImageType);
        params.put("recordId", recordId);

        // Posted to the same addWenTi path as addQuestion.
        getClient().post(tag, "addWenTi", params, QBean.class,
                listener);
    }

    public static void addVipQuestion(XNetTag tag, String questionText,
                                      String photoPath, int grade, int course, int price, XNetListener listener) {
        // Sends content, imgUrl, grade, course and a fixed acceptVoice of 1 to addVipWenTi.
        RequestParams params = new RequestParams();
        params.put("content", questionText);
        params.put("imgUrl", photoPath);
        params.put("grade", grade);
        params.put("course", course);
        params.put("acceptVoice", 1);
        // The response is parsed as VipQBean.
        getClient().post(tag, "addVipWenTi", params, VipQBean.class, listener);
    }

    /**
     * Get the question card count.
     *
     * @param tag      the request tag
     * @param listener the result callback
     */
    public static void getTiwenKa(XNetTag tag, XNetListener listener) {
        // Uses the get overload that takes no parameter object.
        getClient().get(tag, "queryTiWenKa", TiwenKaBean.class, listener);
    }

    /**
     * Get the extra info of the current user.
     *
     * @param tag      the request tag
     * @param listener the result callback
     */
    public static void getMyExInfo(XNetTag tag, XNetListener listener) {
        // Sends an empty RequestParams rather than null, unlike getMyInfo.
        RequestParams params = new RequestParams();
        getClient().post(tag, "myExInfo", params, MyExInfoBean.class, listener);
    }

    /**
     * Get the province list.
     *
     * @param tag      the request tag
     * @param listener the result callback
     */
    public static void getProvinces(XNetTag tag, XNetListener listener) {
        // Requests the province list with no filter.
        RequestParams params = new RequestParams();
        getClient().post(tag, "provinces", params, ProvinceBean.class, listener);
    }

    /**
     * Get the cities list.
     *
     * @param tag        the request tag
     * @param provinceId the province id
     * @param listener   the result callback
     */
    public static void getCities(XNetTag tag, int provinceId, XNetListener listener) {
        RequestParams params = new RequestParams();
        // provinceId selects which province's cities are returned.
        params.put("provinceId", provinceId);
        getClient().post(tag, "cities", params, CitiesBean.class, listener);
    }

    /**
     * Get the area list.
     *
     * @param tag      the request tag
     * @param cityId   the city id
     * @param listener the result callback
     */
    public static void getAreas(XNetTag tag, int cityId, XNetListener listener) {
        RequestParams params = new RequestParams();
        // cityId selects which city's areas are returned.
        params.put("cityId", cityId);
        getClient().post(tag, "areas", params, AreasBean.class, listener);
    }

    /**
     * Get the school list.
     *
     * @param tag        the request tag
     * @param provinceId the province id
     * @param cityId     the city id
     * @param areaId     the area id
     * @param grade      the grade id
     * @param listener   the result callback
     */
    public static void getSchools(XNetTag tag, int provinceId, int cityId,
                                  int areaId, int grade, XNetListener listener) {
        // All four ids are sent together, the grade included.
        RequestParams params = new RequestParams();
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("areaId", areaId);
        params.put("grade", grade);
        getClient().post(tag, "school", params, SchoolsBean.class, listener);
    }

    /**
     * Update the school info.
     *
     * @param tag          the request tag
     * @param provinceId   the province id
     * @param provinceName the province name
     * @param cityId       the city id
     * @param cityName     the city name
     * @param areaId       the area id
     * @param areaName     the area name
     * @param listener     the result callback
     */
    public static void updateSchoolInfo(XNetTag tag, int provinceId,
                                        String provinceName, int cityId, String cityName, int areaId,
                                        String areaName, XNetListener listener) {
        // Posts the three place ids and their names to updateSchoolInfo.
        RequestParams params = new RequestParams();
        params.put("provinceId", provinceId);
        params.put("provinceName", provinceName);
        params.put("cityId", cityId);
        params.put("cityName", cityName);
        params.put("areaId", areaId);
        params.put("areaName", areaName);
        getClient().post(tag, "updateSchoolInfo", params, BTBean.class, listener);
    }

    /**
     * Update the school info.
     *
     * @param tag          the request tag
     * @param provinceId   the province id
     * @param provinceName the province name
     * @param cityId       the city id
     * @param cityName     the city name
     * @param areaId       the area id
     * @param areaName     the area name
     * @param grade        the grade id
     * @param schoolId     the school id
     * @param schoolName   the school name
     * @param listener     the result callback
     */
    public static void updateSchoolInfoWithGrade(XNetTag tag, int provinceId,
                                                 String provinceName, int cityId, String cityName, int areaId,
                                                 String areaName, int grade, int schoolId, String schoolName, XNetListener listener) {
        // Posts to the same updateSchoolInfo path as updateSchoolInfo, adding grade, schoolId and
        // schoolName to the place fields.
        RequestParams params = new RequestParams();
        params.put("provinceId", provinceId);
        params.put("provinceName", provinceName);
        params.put("cityId", cityId);
        params.put("cityName", cityName);
        params.put("areaId", areaId);
        params.put("areaName", areaName);
        params.put("grade", grade);
        params.put("schoolId", schoolId);
        params.put("schoolName", schoolName);
        getClient().post(tag, "updateSchoolInfo", params, BTBean.class, listener);
    }

    /**
     * Report a share.
     *
     * @param tag      the request tag
     * @param listener the result callback
     */
    public static void share(XNetTag tag, XNetListener listener) {
        // Reports a share with an empty parameter set.
        RequestParams params = new RequestParams();
        getClient().post(tag, "share", params, BTBean.class, listener);
    }

    /**
     * Send feedback.
     *
     * @param tag         the request tag
     * @param content     the feedback content
     * @param deviceName  the device name
     * @param osVersion   the OS version
     * @param versionName the app version name
     * @param listener    the result callback
     * @param account     the account
     * @param tel         the contact number
     */
    public static void sendFeedback(XNetTag tag, String content,
                                    String deviceName, String osVersion, String versionName, XNetListener listener, String account, String tel) {
        // The versionName argument shadows the static field of the same name, so the caller's
        // value is what goes out as versionName.
        RequestParams params = new RequestParams();
        params.put("msg", content);
        params.put("deviceName", deviceName);
        params.put("osVersion", osVersion);
        params.put("versionName", versionName);
        params.put("account", account);
        params.put("tel", tel);
        getClient().post(tag, "feedback", params, BTBean.class, listener);
    }

    /**
     * Modify password
     *
     * @param tag      the request tag
     * @param duoduoId the duoduo Id
     * @param oldPsd   the old password
     * @param newPsd   the new password
     * @param listener the result callback
     */
    public static void modifyPassword(XNetTag tag, String duoduoId,
                                      String oldPsd, String newPsd, XNetListener listener) {
        // Sends the account id and both passwords.
        RequestParams params = new RequestParams();
        params.put("duoduoId", duoduoId);
        params.put("oldPsd", oldPsd);
        params.put("newPsd", newPsd);
        // The address is built from baseServerUrl rather than the short names most methods use.
        getClient().post(tag, baseServerUrl + "modifyPassWord", params, BTBean.class, listener);
    }

    /**
     * Change the nick name.
     *
     * @param tag         the request tag
     * @param newNickName the new nick name
     * @param listener    the result callback
     */
    public static void updateNickName(XNetTag tag, String newNickName,
                                      XNetListener listener) {
        RequestParams params = new RequestParams();
        // The new name is the only parameter.
        params.put("newNickName", newNickName);
        getClient().post(tag, "updateNickName", params, BTBean.class, listener);
    }

    /**
     * Get the questions for auto up.
     *
     * @param tag           the request tag
     * @param filters       the filters
     * @param filterOffset  ignored
     * @param offset        the offset
     * @param forAward      only questions with an award
     * @param withoutAnswer only questions without answers
     * @param type          0 for the up list, 1 for the dynamic list
     */
    public static void getQuestionsUp(XNetTag tag, XNetListener listener,
                                      List<String> filters, int filterOffset, int offset, boolean forAward,
                                      boolean withoutAnswer, int type) {
        // The page size is fixed at 10. filters is sent as a list, and the two flags are sent as
        // booleans.
        RequestParams params = new RequestParams();
        params.put("filters", filters);
        params.put("limit", 10);
        params.put("forAward", forAward);
        params.put("offset", offset);
        params.put("withoutAnswer", withoutAnswer);

        // type 0 posts to qs-up, and type 1 sends a GET to wentidt with the same parameters. Any
        // other type sends nothing.
        if (type == 0) {
            getClient().post(tag, "qs-up", params, QsUpBean.class, listener);
        } else if (type == 1) {
            getClient().get(tag, "wentidt", params, QsUpBean.class, listener);
        }
    }

    public static void getUnreadDtCount(XNetListener listener) {
        // Sent without a tag or parameters. The response is parsed as DtUnreadBean.
        getClient().get("wentidtcount", DtUnreadBean.class, listener);
    }

    /**
     * Check the version update.
     *
     * @param tag      the request tag
     * @param isManual whether is manual checking update
     * @param listener the callback
     */
    public static void checkVersion(XNetTag tag, boolean isManual,
                                    XNetListener listener) {
        // Version code, sub code, channel and aid are read from AppInfoUtil at call time instead
        // of the static fields. The values are correct even if no client has been built yet.
        RequestParams params = new RequestParams();

        params.put("v", AppInfoUtil.getVersionCode(Core.getInstance()));
        params.put("subCode", AppInfoUtil.getSubCode(Core.getInstance()));
        params.put("platId", "android");
        params.put("channel", AppInfoUtil.getChannel(Core.getInstance()));
        params.put("aid", AppInfoUtil.getAid(Core.getInstance()));
        params.put("isManual", isManual);

        // Uses a fixed absolute address rather than a name resolved against the configured
        // servers.
        getClient().get(tag, "http://www.study-app.example/m/v/version.json", params, VersionBean.class, listener);
    }

    /**
     * Get the app settings.
     *
     * @param tag      the tag
     * @param listener the callback
     */
    public static void getSettings(XNetTag tag, XNetListener listener) {
        RequestParams params = new RequestParams();

        // The same identifying parameters as checkVersion, without isManual.
        params.put("v", AppInfoUtil.getVersionCode(Core.getInstance()));
        params.put("subCode", AppInfoUtil.getSubCode(Core.getInstance()));
        params.put("platId", "android");
        params.put("channel", AppInfoUtil.getChannel(Core.getInstance()));
        params.put("aid", AppInfoUtil.getAid(Core.getInstance()));

        // Also a fixed absolute address. The response is parsed as ConfigBean.
        getClient().get(tag, "http://www.study-app.example/m/s/setting.json", params, ConfigBean.class, listener);
    }

    public static void getGrades(XNetTag tag, XNetListener listener) {
        // Sends no parameters; the response is parsed as GradeBean.
        getClient().get(tag, "sub", null, GradeBean.class, listener);
    }

    public static void searchQuestions(XNetTag tag, String text,
                                       int subject, int grade, int offset, int limit,
                                       XNetListener listener) {
        // kw carries the search text, and the page size is fixed at 10 whatever limit is passed.
        RequestParams params = new RequestParams();
        params.put("kw", text);
        params.put("subject", subject);
        params.put("grade", grade);
        params.put("offset", offset);
        params.put("limit", 10);
        getClient().post(tag, "searchBeforeTiWen", params,
                SearchResultBean.class, listener);
    }

    public static void addSysQaComplaint(XNetTag tag, String questionId,
                                         String accuseText, XNetListener listener) {
        // The question id is sent as sysQaIdString and the complaint text as content.
        RequestParams params = new RequestParams();
        params.put("sysQaIdString", questionId);
        params.put("content", accuseText);
        getClient().post(tag, "addSysQaJiuCuo", params, BTBean.class, listener);
    }

    public static void getShopScrollMsgs(XNetTag tag, XNetListener listener) {
        // Always asks for the first 100 scroll messages.
        RequestParams params = new RequestParams();
        params.put("offset", 0);
        params.put("limit", 100);
        getClient().get(tag, "shopScrollMsg", params, ShopScrollMsgBean.class,
                listener);
    }

    public static void getOcrEntranceActivity(XNetTag tag, XNetListener listener) {
        // Uses the parameterless get overload.
        getClient().get(tag, "indexactconf", OCREntranceActivityBean.class, listener);
    }

    public static void openClient(XNetTag tag, XNetListener listener) {
        // Sends no parameters to openclient.
        getClient().post(tag, "openclient", null, BTBean.class, null);
    }

    public static void getComments(XNetTag tag, XNetListener listener, int aid, String qid, int offset, int limit) {
        // Both aid and qid identify the answer whose comments are listed. The caller's offset and
        // limit are passed through.
        RequestParams params = new RequestParams();

        params.put("aid", aid);
        params.put("qid", qid);
        params.put("limit", limit);
        params.put("offset", offset);
        getClient().post(tag, "PingLun4a5", params, CommentBean.class, listener);
    }

    /**
     * recommentId is sent as recommendId, toUid as recUserId and userName as recUserName. Together
     * they identify the comment being replied to and its author.
     */
    public static void sendComment(XNetTag tag, XNetListener listener, int aid, String qid, String comment
            , String recommentId, String toUid, String userName, String imgUrl, String voiceUrl, int second) {
        RequestParams params = new RequestParams();
        params.put("aid", aid);
        params.put("qid", qid);
        params.put("imgUrl", imgUrl);
        params.put("content", comment);
        params.put("recommendId", recommentId);
        params.put("recUserId", toUid);
        params.put("recUserName", userName);
        params.put("voiceUrl", voiceUrl);
        params.put("seconds", second);
        // Posted to achat; the response is parsed as SendCommentBean.
        getClient().post(tag, "achat", params, SendCommentBean.class, listener);
    }

    public static void getMessageBox(XNetTag tag, int moduleId, int offset, int limit, XNetListener listener) {
        // moduleId selects which message box is listed, paged by the caller's offset and limit.
        RequestParams params = new RequestParams();
        params.put("moduleId", moduleId);
        params.put("offset", offset);
        params.put("limit", limit);
        getClient().post(tag, "msgBox", params, MessageBoxBean.class, listener);
    }

    public static void readMessagesByModules(XNetTag tag, List<Integer> moduleIds, XNetListener listener) {
        RequestParams params = new RequestParams();
        // The whole list of module ids is sent in one request.
        params.put("moduleIds", moduleIds);
        getClient().post(tag, "readMsgByModuleIds4a4", params, BTBean.class, listener);
    }

    public static void getStarInfo(XNetTag tag, XNetListener listener) {
        // Sends no parameters; the response is parsed as StarInfoBean.
        getClient().post(tag, "starInfo", null, StarInfoBean.class, listener);
    }

    public static void getAnswerDetail(XNetTag tag, XNetListener listener, String qid, int aid) {
        RequestParams params = new RequestParams();
        // aid is sent as daAnId and qid as wenTiId.
        params.put("daAnId", aid);
        params.put("wenTiId", qid);
        getClient().post(tag, "queryDaAn4a5", params, AnswerBean.class, listener);
    }

    public static void getServiceTime(XNetTag tag, XNetListener listener) {
        // Sends no parameters; the response is parsed as ServerTimeBean.
        getClient().post(tag, "serviceTime", null, ServerTimeBean.class, listener);
    }

    public static void followUser(XNetTag tag, XNetListener listener, String uidStr) {
        RequestParams params = new RequestParams();
        // follow and unfollow send the same userIdString key and differ only in path.
        params.put("userIdString", uidStr);
        getClient().post(tag, "followingUser", params, BTBean.class, listener);
    }

    public static void unfollowUser(XNetTag tag, XNetListener listener, String uidStr) {
        RequestParams params = new RequestParams();
        params.put("userIdString", uidStr);
        getClient().post(tag, "unFollowingUser", params, BTBean.class, listener);
    }

    public static void getFollowingList(XNetTag tag, XNetListener listener, int offset, int limit) {
        // The page size is fixed at 21. Only the offset varies.
        RequestParams params = new RequestParams();
        params.put("offset", offset);
        params.put("limit", 21);
        getClient().post(tag, "selectFollowing", params, UserRelationShipListBean.class, listener);
    }

    public static void getFollowedList(XNetTag tag, XNetListener listener, int offset, int limit) {
        // Same paging as getFollowingList, on the selectFollowed path.
        RequestParams params = new RequestParams();
        params.put("offset", offset);
        params.put("limit", 21);
        getClient().post(tag, "selectFollowed", params, UserRelationShipListBean.class, listener);
    }

    public static void getUserFollowingList(XNetTag tag, XNetListener listener, String uidStr, int offset, int limit) {
        // Same path as getFollowingList, plus userIdString to pick the user. The page size is also
        // fixed at 21.
        RequestParams params = new RequestParams();
        params.put("userIdString", uidStr);
        params.put("offset", offset);
        params.put("limit", 21);
        getClient().post(tag, "selectFollowing", params, UserRelationShipListBean.class, listener);
    }

    public static void getUserFollowedList(XNetTag tag, XNetListener listener, String uidStr, int offset, int limit) {
        // Same path as getFollowedList, plus userIdString and a fixed page size of 21.
        RequestParams params = new RequestParams();
        params.put("userIdString", uidStr);
        params.put("offset", offset);
        params.put("limit", 21);
        getClient().post(tag, "selectFollowed", params, UserRelationShipListBean.class, listener);
    }

    public static void adoptBestAnswer(XNetTag tag, XNetListener listener, String wenTiIdString, int daAnId, int wendou) {
        // The wendou argument is sent as extWendou alongside the question and answer ids.
        RequestParams params = new RequestParams();
        params.put("wenTiId", wenTiIdString);
        params.put("daAnId", daAnId);
        params.put("extWendou", wendou);
        getClient().post(tag, "adoptBestAnswer", params, AdoptBean.class, listener);
    }

    public static void getWendouList(XNetTag tag, XNetListener listener) {
        // Sends no parameters; the response is parsed as WendouListBean.
        getClient().get(tag, "wenDouArr4Question", null, WendouListBean.class, listener);
    }

    public static void addReply(XNetTag tag, XNetListener listener, String wenTiIdString, int daAnId
            , String content, String imgUrl, String voiceUrl) {
        // Posts the reply text and optional image and voice addresses for one answer.
        RequestParams params = new RequestParams();
        params.put("wenTiId", wenTiIdString);
        params.put("daAnId", daAnId);
        params.put("content", content);
        params.put("imgUrl", imgUrl);
        params.put("voiceUrl", voiceUrl);
        getClient().post(tag, "addReply", params, AddVipChatBean.class, listener);
    }

    public static void getTeacherReplies(XNetTag tag, XNetListener listener, String wentiId, int offset, int limit) {
        // A GET that passes the caller's offset and limit through.
        RequestParams params = new RequestParams();
        params.put("wenTiId", wentiId);
        params.put("offset", offset);
        params.put("limit", limit);
        getClient().get(tag, "answerFromTeacherWithReply", params, VipChatWithQuestionAnswerBean.class, listener);
    }

    public static void adoptTeacherAnswer(XNetTag tag, XNetListener listener, String wenTiId, int daAnId) {
        // Identifies the answer by question id and answer id.
        RequestParams params = new RequestParams();
        params.put("wenTiId", wenTiId);
        params.put("daAnId", daAnId);
        getClient().post(tag, "adoptTeacherAnswer", params, BTBean.class, listener);
    }

    public static void appraiseAnswer(XNetTag tag, XNetListener listener, String wenTiId, int daAnId, String appraise, String appraiseContent) {
        // Both the appraise value and its text are sent as given.
        RequestParams params = new RequestParams();
        params.put("wenTiId", wenTiId);
        params.put("daAnId", daAnId);
        params.put("appraise", appraise);
        params.put("appraiseContent", appraiseContent);
        getClient().post(tag, "appraise", params, BTBean.class, listener);
    }

    public static void getTeacherReplyList(XNetTag tag, XNetListener listener, String wentiIdString, int daAnId, int offset, int limit) {
        // The page size is fixed at 15.
        RequestParams params = new RequestParams();
        params.put("wenTiId", wentiIdString);
        params.put("daAnId", daAnId);
        params.put("offset", offset);
        params.put("limit", 15);
        getClient().get(tag, "replyFromTeacher", params, VipChatBean.class, listener);
    }

    public static void setBubble(XNetTag tag, int itemId, XNetListener listener) {
        RequestParams params = new RequestParams();
        // itemId chooses which item is applied.
        params.put("itemId", itemId);
        getClient().post(tag, "setQiPao", params, SetBubbleBean.class, listener);
    }

    public static void getMyItems(XNetTag tag, XNetListener listener) {
        // Sends no parameters; the response is parsed as MyItemsBean.
        getClient().get(tag, "myBag", null, MyItemsBean.class, listener);
    }

    public static void shop(XNetTag tag, int goodsId, int counts, XNetListener listener) {
        RequestParams params = new RequestParams();
        // counts is sent as buyCount.
        params.put("goodsId", goodsId);
        params.put("buyCount", counts);
        getClient().post(tag, "shopping", params, BTBean.class, listener);
    }

    public static void getBubble(XNetTag tag, XNetListener listener) {
        // The endpoint name contains slashes, unlike most of the short names here.
        getClient().get(tag, "a/item/bubble/bubble", null, BubbleBean.class, listener);
    }

    public static void getOnlineTeachers(XNetTag tag, XNetListener listener) {
        // Sends no parameters; the response is parsed as OnlineTeacherInfosBean.
        getClient().get(tag, "showOnlineTeachers", null, OnlineTeacherInfosBean.class, listener);
    }

    public static void getVipAnswerState(XNetTag tag, XNetListener listener, String qidString) {
        RequestParams params = new RequestParams();
        // The question id is sent under the key qIdStr.
        params.put("qIdStr", qidString);
        getClient().get(tag, "getAnswerVipQStatus", params, VipAnswerStateBean.class, listener);
    }

    public static void getOperatingTips(XNetTag tag, XNetListener listener) {
        // Uses the parameterless get overload with a slash-separated path.
        getClient().get(tag, "a/operating/config/operatingActivityTips", OperatingTipsBean.class, listener);
    }

    public static void getPhoneBookFriends(XNetTag tag, XNetListener listener, List<String> list) {
        // Sends the whole list of phone numbers in one request.
        RequestParams params = new RequestParams();
        params.put("phoneNumbers", list);
        getClient().post(tag, "getPhoneBookFriend", params, PhoneBookFriendsBean.class, listener);
    }

    public static void sendPhoneCaptcha(XNetTag tag, XNetListener listener, String number
            , String errorText, boolean isRegister) {
        // errorText is sent as captcha and isRegister as forRegiest.
        RequestParams params = new RequestParams();
        params.put("phoneNumber", number);
        params.put("captcha", errorText);
        params.put("forRegiest", isRegister);
        getClient().post(tag, "phoneCaptcha", params, BTBean.class, listener);
    }

    /**
     * Reads mobileServerUrl directly without calling getClient. Called before any client exists,
     * it returns an address that begins with the text null.
     */
    public static String getCaptchaUrl() {
        return mobileServerUrl + "captcha4SMSMsg.json";
    }

    public static void registerByPhone(XNetTag tag, XNetListener listener, String phoneNumber
            , String psd, String captcha, String nickName) {
        // Unlike register, nickName is sent even when it is null or empty.
        RequestParams params = new RequestParams();
        params.put("phoneNumber", phoneNumber);
        params.put("pwd", psd);
        params.put("captcha", captcha);
        params.put("nickName", nickName);
        getClient().post(tag, "phoneNumberReg", params, RegisterBean.class, listener);
    }

    public static void resetPasswordByPhone(XNetTag tag, XNetListener listener, String phoneNumber
            , String psd, String captcha) {
        // The new password is sent under the key newPwd.
        RequestParams params = new RequestParams();
        params.put("phoneNumber", phoneNumber);
        params.put("newPwd", psd);
        params.put("captcha", captcha);
        getClient().post(tag, "phoneNumberFindPwd", params, BTBean.class, listener);
    }

    public static void inviteFriendsByPhone(XNetTag tag, XNetListener listener, List<String> numbersList, List<String> nameList) {
        // numbersList and nameList are sent as two parallel lists, under phoneNumbers and
        // remarkses.
        RequestParams params = new RequestParams();
        params.put("phoneNumbers", numbersList);
        params.put("remarkses", nameList);
        getClient().post(tag, "invitePhoneBoolFriend", params, BTBean.class, null);
    }

    public static void heartBeat(XNetTag tag, XNetListener listener) {
        // Sends no parameters to heartBeat.
        getClient().get(tag, "heartBeat", BTBean.class, null);
    }

    public static void getPicUrlFromDuoduoId(XNetTag tag, XNetListener listener, String duoduoId) {
        RequestParams params = new RequestParams();
        // The duoduoId argument is the only parameter. The response is parsed as LoginInfoBean.
        params.put("duoduoId", duoduoId);
        getClient().get(tag, "getPicUrlFromDuoduoId", params, LoginInfoBean.class, listener);
    }

    public static void getDailyPapers(XNetTag tag, XNetListener listener, int dateOffset, int dateLimit) {
        // dateOffset comes from the caller, but the range sent is fixed at 2 through dateLimit.
        RequestParams params = new RequestParams();
        params.put("dateOffset", dateOffset);
        params.put("dateLimit", 2);
        getClient().get(tag, "browseDailyPapers", params, DailysBean.class, listener);
    }

    public static void likeDailyPaper(XNetTag tag, XNetListener listener, int peId) {
        // The daily paper id is sent as dailyPaperId.
        RequestParams params = new RequestParams();
        params.put("dailyPaperId", peId);
        getClient().get(tag, "dailyPaperDoZan", params, BTBean.class, null);
    }

    public static void complainDailyPaper(XNetTag tag, XNetListener listener, int peId) {
        // Uses the same key as likeDailyPaper, on a different path.
        RequestParams params = new RequestParams();
        params.put("dailyPaperId", peId);
        getClient().get(tag, "dailyPaperDoTuCao", params, BTBean.class, null);
    }

    public static void getDailyPaperDetail(XNetTag tag, XNetListener listener, int peId) {
        // Requests the extra info for one daily paper.
        RequestParams params = new RequestParams();
        params.put("dailyPaperId", peId);
        getClient().get(tag, "getDailyPaperDetailExtInfo", params, DailyDetailyExInfo.class, listener);
    }

    public static void getRecommendDailyPapers(XNetTag tag, XNetListener listener, int cateId, int offset, int limit) {
        // The page size is fixed at 11, and the address is a fixed absolute one.
        RequestParams params = new RequestParams();
        params.put("cateId", cateId);
        params.put("offset", offset);
        params.put("limit", 11);
        getClient().get(tag, "http://www.study-app.example/mobile/dprecmm.json", params, DailyPaperRecommendListBean.class, listener);
    }

    public static void addDailyComment(XNetTag tag, XNetListener listener, int articleId, String comment) {
        // The comment is added through a GET, with its text under content.
        RequestParams params = new RequestParams();
        params.put("articleId", articleId);
        params.put("content", comment);
        getClient().get(tag, "addDpPingLun", params, SendDailyCommentBean.class, listener);
    }

    public static void getDailyComments(XNetTag tag, XNetListener listener, int peId, int offset, int limit) {
        // The page size is fixed at 10.
        RequestParams params = new RequestParams();
        params.put("articleId", peId);
        params.put("offset", offset);
        params.put("limit", 10);
        getClient().get(tag, "getDpPingLun", params, DailyCommentBean.class, listener);
    }

    public static void likeDailyComment(XNetTag tag, XNetListener listener, int peId, int dailyPeCommentId) {
        // Both the article id and the comment id are sent.
        RequestParams params = new RequestParams();
        params.put("articleId", peId);
        params.put("dpPingLunId", dailyPeCommentId);
        getClient().get(tag, "doZan2DpPingLun", params, BTBean.class, null);
    }

    public static void getBindingRelations(XNetTag tag, XNetListener listener, List<String> list, int type) {
        // bindingType is fixed at 1 here.
        RequestParams params = new RequestParams();
        params.put("bindingAccounts", list);
        params.put("bindingType", 1);
        getClient().post(tag, "getBindingRelationShips", params, BindingRelationShipBean.class, listener);
    }

    public static void inviteBinding(XNetTag tag, XNetListener listener, List<String> numbers, List<String> nameList, int phone) {
        // Unlike the other binding calls, bindingType here comes from the phone argument.
        RequestParams params = new RequestParams();
        params.put("bindingAccounts", numbers);
        params.put("remarkses", nameList);
        params.put("bindingType", phone);
        getClient().post(tag, "inviteFriendsBinding", params, BTBean.class, listener);
    }

    public static void unbind(XNetTag tag, XNetListener listener, int phone) {
        // bindingType is fixed at 1.
        RequestParams params = new RequestParams();
        params.put("bindingType", 1);
        getClient().get(tag, "disBinding", params, BTBean.class, listener);
    }

    public static void bind(XNetTag tag, XNetListener listener, String duoduoIdName, String psd, int phone) {
        // The account is sent as bindingAccount and the password as bindingToken, with bindingType
        // fixed at 1.
        RequestParams params = new RequestParams();
        params.put("bindingAccount", duoduoIdName);
        params.put("bindingToken", psd);
        params.put("bindingType", 1);
        getClient().post(tag, "binding", params, BTBean.class, listener);
    }

    public static void reportAnswer(XNetTag tag, XNetListener listener, int answerId, String questionIdString, String content) {
        // The keys aId and qId differ in case from the aid and qid used by other methods.
        RequestParams params = new RequestParams();
        params.put("aId", answerId);
        params.put("qId", questionIdString);
        params.put("cause", content);
        getClient().get(tag, "jubaoDaAn", params, BTBean.class, listener);
    }

    public static void reportReply(XNetTag tag, XNetListener listener, int answerId, String questionIdString, int commentId, String content) {
        // Uses the same keys as reportAnswer, plus the reported comment's id under recommendId.
        RequestParams params = new RequestParams();
        params.put("aId", answerId);
        params.put("qId", questionIdString);
        params.put("cause", content);
        params.put("recommendId", commentId);
        getClient().get(tag, "jubaoHuifu", params, BTBean.class, listener);
    }

    public static void reportTop(XNetTag tag, String userIdString, int type, XNetListener listener) {
        // The reported user's id goes out as destUserId, and the list type as topType.
        RequestParams params = new RequestParams();
        params.put("destUserId", userIdString);
        params.put("topType", type);
        getClient().get(tag, "jubaoTop", params, BTBean.class, listener);
    }

    public static void deleteAnswer(XNetTag tag, XNetListener listener, int answerId, String questionId) {
        // Uses the same aId and qId keys as reportAnswer.
        RequestParams params = new RequestParams();
        params.put("aId", answerId);
        params.put("qId", questionId);
        getClient().get(tag, "deleteDaAn", params, BTBean.class, listener);
    }

    public static void getCameraConfig(XNetTag tag, XNetListener listener) {
        // Sends no parameters; the response is parsed as CameraConfigBean.
        getClient().get(tag, "android/camera/config", CameraConfigBean.class, listener);
    }

    public static void getCameraTestConfig(XNetTag tag, XNetListener listener) {
        // Sends no parameters; the response is parsed as CameraConfigBeanForTestUser.
        getClient().get(tag, "canUseEcamera", CameraConfigBeanForTestUser.class, listener);
    }

    public static void getPlayerMapping(XNetTag tag, XNetListener listener) {
        // Sends no parameters; the response is parsed as PlayerMappingBean.
        getClient().get(tag, "a/item/player/player", PlayerMappingBean.class, listener);
    }

    public static void markQuestion(XNetTag tag, boolean isMark, String wentiId, XNetListener listener) {
        // One parameter set serves both branches. isMark only chooses between markWenTi and
        // delMarkWenTi.
        RequestParams params = new RequestParams();
        params.put("wenTiId", wentiId);
        if (isMark) {
            getClient().get(tag, "markWenTi", params, BTBean.class, listener);
        } else {
            getClient().get(tag, "delMarkWenTi", params, BTBean.class, listener);
        }
    }

    public static void markSysQa(XNetTag tag, boolean isMark, String sysQaId, XNetListener listener) {
        // The same pattern as markQuestion, switching between addMark and delMark.
        RequestParams params = new RequestParams();
        params.put("sysQaId", sysQaId);
        if (isMark) {
            getClient().get(tag, "addMark", params, BTBean.class, listener);
        } else {
            getClient().get(tag, "delMark", params, BTBean.class, listener);
        }
    }

    public static void getMyMarkQuestions(XNetTag tag, int offset, int extraOffset, XNetListener listener) {
        // The page size is fixed at 31.
        RequestParams params = new RequestParams();
        params.put("offset", offset);
        params.put("limit", 31);
        getClient().post(tag, "myMarkWenTi", params, OnesQuestionsBean.class, listener);
    }

    public static void getBookMarks(XNetTag tag, int offset, int offset2, XNetListener listener) {
        // The page size is fixed at 31.
        RequestParams params = new RequestParams();
        params.put("offset", offset);
        params.put("limit", 31);
        getClient().post(tag, "showBookMark", params, SysQasBean.class, listener);
    }

    public static void sendTopic(XNetTag tag, int type, int nodeGrade, String title, String content,
                                 String uploadedPhotoUrl, XNetListener listener) {
        RequestParams params = new RequestParams();
        // gradeId is sent only when type is 2 and nodeGrade is zero or more. For example, type 2
        // with grade 5 adds gradeId 5, while type 1 with grade 5 adds nothing.
        if (nodeGrade >= 0 && type == 2) {
            params.put("gradeId", nodeGrade);
        }
        // type is sent as blockId whichever way the grade check went.
        params.put("blockId", type);
        params.put("title", title);
        params.put("content", content);
        params.put("imgUrl", uploadedPhotoUrl);
        getClient().post(tag, "sendTopic", params, SendTopicBean.class, listener);
    }

    public static void getMyTopics(XNetTag tag, int offset, int limit, XNetListener listener) {
        // The page size is fixed at 11.
        RequestParams params = new RequestParams();
        params.put("offset", offset);
        params.put("limit", 11);
        getClient().get(tag, "myTopics", params, CircleListBean.class, listener);
    }

    public static void getMyCommentedTopics(XNetTag tag, int offset, int limit, XNetListener listener) {
        // The page size is fixed at 11.
        RequestParams params = new RequestParams();
        params.put("offset", offset);
        params.put("limit", 11);
        getClient().get(tag, "myCommentedTopics", params, CircleListBean.class, listener);
    }

    public static void sendCircleComment(XNetTag tag, XNetListener listener, long id, String commit, String imgUrl, long cmmId) {
        RequestParams params = new RequestParams();
        params.put("topicId", id);
        // Logs the topic id through LogDispatcher before the request is built.
        LogDispatcher.log("topicId: " + id);
        params.put("content", commit);
        params.put("imgUrl", imgUrl);
        // cmmId is added only when it is positive. Zero or a negative value posts a comment on the
        // topic itself, not a reply to another comment.
        if (cmmId > 0) {
            params.put("cmmId", cmmId);
        }
        getClient().post(tag, "sendComment", params, SendCircleBean.class, listener);
    }

    public static void getCircleList(XNetTag tag, XNetListener listener, int item, int nodeGrade, int offset, int limit) {
        RequestParams params = new RequestParams();
        params.put("offset", offset);
        // The page size is fixed at 15 for every branch.
        params.put("limit", 15);
        // Switching on item minus 1 means case 4 matches item 5. That branch asks forumdt without
        // blockId or gradeId. Every other item goes to browseTopics with item as blockId; for
        // example, item 2 sends blockId 2.
        switch (item - 1) {
            case 4:
                getClient().get(tag, "forumdt", params, CircleListBean.class, listener);
                break;
            default:
                params.put("blockId", item);
                params.put("gradeId", nodeGrade);
                getClient().get(tag, "browseTopics", params, CircleListBean.class, listener);
                break;
        }
    }

    public static void getCircleDetail(XNetTag tag, XNetListener listener, long id, boolean needPlus
            , int offset, int limit, int custom) {
        RequestParams params = new RequestParams();
        // needPlus is turned into 1 or 0 under getTopic. offset is sent as beginFloor and custom
        // as filter.
        params.put("topicId", id);
        params.put("getTopic", needPlus ? 1 : 0);
        params.put("beginFloor", offset);
        params.put("limit", limit);
        params.put("filter", custom);
        getClient().get(tag, "showTopicDetailNew", params, CircleDetailBean.class, listener);
    }

    public static void getCircleComment(XNetTag tag, XNetListener listener, long id, long lastId) {
        RequestParams params = new RequestParams();
        // lastId is sent as cmmId, the comment whose information is requested.
        params.put("topicId", id);
        params.put("cmmId", lastId);
        getClient().get(tag, "getCommentInfo", params, CircleCommentBean.class, listener);
    }

    public static void getWenTiSanheyi(XNetTag tag, XNetListener listener, String qid, int offset, int limit) {
        // The page size is fixed at 6, the same as getQuestionAnswers.
        RequestParams params = new RequestParams();
        params.put("wenTiId", qid);
        params.put("offset", offset);
        params.put("limit", 6);
        getClient().get(tag, "wenTiSanheyi", params, QuestiionWithExAndAnswerBean.class, listener);
    }

    public static void deleteTopic(XNetTag tag, long id, XNetListener listener) {
        RequestParams params = new RequestParams();
        // Sends the topic id to deleteTopic.
        params.put("topicId", id);
        getClient().get(tag, "deleteTopic", params, BTBean.class, listener);
    }

    public static void readStarLvlup(XNetTag tag, String levelInfo, XNetListener listener) {
        RequestParams params = new RequestParams();
        // levelInfo is sent as lvlupRemind.
        params.put("lvlupRemind", levelInfo);
        getClient().post(tag, "readStarLvlupRemind", params, BTBean.class, null);
    }

    public static void getCaptchaImage(XNetTag tag, BinaryXNetResponseHandler xNetResponseHandler) {
        // Uses the overload that takes a BinaryXNetResponseHandler instead of a bean class and
        // listener. The address is built from baseServerUrl.
        getClient().get(tag, baseServerUrl + "captcha4m", null, null, null, xNetResponseHandler);
    }

    public static void getLocalCacheVersion(XNetTag tag, XNetListener listener) {
        // Falls back to a fixed absolute address when WebCacheHelper has no version link, empty or
        // null. Otherwise it uses the link WebCacheHelper returns.
        if (TextUtils.isEmpty(WebCacheHelper.getVersionLink())) {
            getClient().get(tag, "http://www.study-app.example/mbweb/version.jsp?platform=android", LocalCacheVersionBean.class, listener);
            return;
        }
        getClient().get(tag, WebCacheHelper.getVersionLink(), LocalCacheVersionBean.class, listener);
    }

    public static void getWebLocalCacheConfig(XNetTag tag, XNetListener listener) {
        // Uses a fixed absolute address; the response is parsed as WebLocalCacheControllerBean.
        getClient().get(tag, "http://www.study-app.example/mbweb/vjv.jsp?platform=android", WebLocalCacheControllerBean.class, listener);
    }

    public static void getTeacherInfo(XNetTag tag, String userIdString, XNetListener listener) {
        RequestParams params = new RequestParams();
        // The user id is sent as userIdString; the response is parsed as TeacherInfoBean.
        params.put("userIdString", userIdString);
        getClient().post(tag, "tuc", params, TeacherInfoBean.class, listener);
    }

    public static void appreciateAnswer(XNetTag tag, String wenTiId, int daAnId, XNetListener listener) {
        // Identifies the answer by question id and answer id.
        RequestParams params = new RequestParams();
        params.put("wenTiId", wenTiId);
        params.put("daAnId", daAnId);
        getClient().post(tag, "appreciateda", params, BTBean.class, listener);
    }

    public static void getOcrQuestion(XNetTag tag, String wenTiId, XNetListener listener) {
        RequestParams params = new RequestParams();
        // Uses a fixed absolute address, not one relative to the configured servers.
        params.put("wenTiId", wenTiId);

        getClient().get(tag, "http://www.study-app.example/mobile/ocrwenti.json", params, QuestionEos.class, listener);
    }

    public static void getPushMsgs(XNetTag tag, XNetListener listener) {
        // Sends no parameters; the response is parsed as PushMsgBean.
        getClient().get(tag, "queryPushMsgs", PushMsgBean.class, listener);
    }

    public static void submitOcrSatisfaction(XNetTag tag, XNetListener listener, String wenTiId, String sysQaId, int satisfy) {
        // Sends both ids and the satisfy value. The response is parsed as JifenBean.
        RequestParams params = new RequestParams();
        params.put("wenTiId", wenTiId);
        params.put("sysQaId", sysQaId);
        params.put("satisfy", satisfy);

        getClient().post(tag, "adocr", params, JifenBean.class, listener);
    }

    public static void getUnfinishedDailyTasks(XNetTag tag, XNetListener listener) {
        RequestParams params = new RequestParams();
        // The version code comes from AppContext, not Core, and not from the static versionCode
        // field.
        params.put("os", "android");
        params.put("vercode", AppInfoUtil.getVersionCode(AppContext.getContext()));
        getClient().get(tag, "unFinishDailyTasks", params, DailyTaskList.class, listener);
    }

    public static void deleteQuestion(XNetTag tag, String qid, XNetListener listener) {
        RequestParams params = new RequestParams();
        // The question id is sent under wenTiId.
        params.put("wenTiId", qid);

        getClient().get(tag, "delwt", params, BTBean.class, listener);
    }

    public static void getInviteInfo(XNetTag tag, String inviteCode, XNetListener listener) {
        RequestParams params = new RequestParams();
        // The invite code is the only parameter.
        params.put("inviteCode", inviteCode);
        getClient().post(tag, "adinvinfo", params, InviteInfoBean.class, listener);
    }

    public static void reportForum(XNetTag tag, String tId, String reportContent, XNetListener listener) {
        // Sends the topic id and the reason under cause.
        RequestParams params = new RequestParams();
        params.put("topicId", tId);
        params.put("cause", reportContent);
        getClient().post(tag, "jubaoForum", params, BTBean.class, listener);
    }

    public static void reportForumComment(XNetTag tag, String tId, String cId, String reportContent, XNetListener listener) {
        // Same path as reportForum. The added commentId narrows the report to one comment.
        RequestParams params = new RequestParams();
        params.put("topicId", tId);
        params.put("cause", reportContent);
        params.put("commentId", cId);
        getClient().post(tag, "jubaoForum", params, BTBean.class, listener);
    }

    public static void getPhotographMsgs(XNetTag tag, int offset, int limit, XNetListener listener) {
        // Always asks for the first 100 messages, whatever offset and limit the caller passes.
        RequestParams params = new RequestParams();
        params.put("limit", 100);
        params.put("offset", 0);
        getClient().get(tag, "pmsgs", params, PhotographMsgsBean.class, listener);
    }

    public static void getPhotographMsgsByIds(XNetTag tag, String[] ids, XNetListener listener) {
        // Joins the ids with commas and no trailing comma. For example, {"a","b","c"} becomes
        // "a,b,c" and a single id is sent unchanged. A null or empty array sends an empty string.
        StringBuilder sb = new StringBuilder();
        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                sb.append(ids[i]);
                if (i != ids.length - 1) {
                    sb.append(",");
                }
            }
        }
        RequestParams params = new RequestParams();
        params.put("recordIds", sb.toString());
        // Same path as getPhotographMsgs, but filtered by recordIds.
        getClient().get(tag, "pmsgs", params, PhotographMsgsBean.class, listener);
    }

    public static void markOcrLoginUpdate(XNetTag tag, String ids, XNetListener listener) {
        RequestParams params = new RequestParams();
        // ids is sent as given, so any joining must already be done by the caller.
        params.put("recordIds", ids);
        getClient().get(tag, "ploginupd", params, BTBean.class, listener);
    }

    public static void getPreAdMsg(XNetTag tag, String url, XNetListener listener) {
        RequestParams params = new RequestParams();
        // The url argument is sent under the key recordId.
        params.put("recordId", url);
        getClient().get(tag, "preadmsg", params, BTBean.class, listener);
    }

    public static void getBroadcastMsg(XNetTag tag, XNetListener listener) {
        // Sent without a tag, whatever tag the caller holds. The response is parsed as
        // BroadcastMsgResult.
        getClient().get(null, "lunxun", BroadcastMsgResult.class, listener);
    }
}
