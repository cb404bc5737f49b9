/*
 * Single shared holder for photo-recognition (OCR) state. Requests go through ObnotixApi to
 * callback classes that write the reply into fields here, such as qaResult, before notifying the
 * caller. The list getters and setSelectedIndex then read that stored result, joinAnswers flattens
 * an item's answers, and isUploadNoCompressOnWifi combines a config flag with the network state.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.EosResultBean;
import com.jalsania.obnotix.network.entity.POcrStateBean;
import com.jalsania.obnotix.network.entity.StartOcrBean;
import com.jalsania.obnotix.network.entity.UploadImageBean;

import java.util.List;

public final class OcrManager {
    public EosResultBean qaResult;
    private int selectedIndex = 0;
    // 开启拍照识别请求，返回的状态及识别结果id
    public StartOcrBean startOcr;
    // 上传图片的结果
    UploadImageBean uploadImage;
    // 查询拍照识别结果，返回识别状态
    POcrStateBean ocrState;
    private static OcrManager instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static OcrManager getInstance() {
        if (instance == null) {
            instance = new OcrManager();
        }
        return instance;
    }

    /**
     * Reads qaResult without a null check, so call this only after a question list has loaded.
     */
    public final List<EosResultBean.OcrResult> getSysQas() {
        return qaResult.value.getSysQas();
    }

    /**
     * 重新搜索
     *
     * @param photoId      照片标识
     */
    public final void loadQaList(XNetTag tag, String photoId,
                                 Callback<EosResultBean> qaPageQsProp) {

        // QaListCallback stores the reply as qaResult and rewrites type-0 questions before calling
        // back.
        ObnotixApi.searchOcr(tag, photoId,
                new QaListCallback(this, qaPageQsProp));
    }

    /**
     * 选择答案
     * @param photoId  OCR 照片标识
     * @param qid      问题序号
     * @param mid      问答 id
     */
    public final void requestOcrResult(String photoId, int qid, int ord,
                                       String mid, Context tag, Callback<NetResponse> callback) {

        // OcrResultCallback resets the selection to index 0 on success; the MessageTask carries
        // the given context and a waiting text.
        ObnotixApi.adoptOcrResult(new MessageTask("getOcrResult", tag,
                        "请求中~~"), photoId, qid, ord, mid,
                new OcrResultCallback(this, callback));
    }

    public final EosResultBean.OcrResult getSelectedQa() {
        EosResultBean.OcrResult selectedQa = null;
        // Returns null if nothing has loaded or the stored index is out of range, for example
        // index 0 with an empty list.
        if (selectedIndex >= 0 && qaResult != null
                && selectedIndex < qaResult.value.getSysQas().size()) {
            selectedQa = qaResult.value.getSysQas().get(selectedIndex);
        }
        return selectedQa;
    }

    public final void setSelectedIndex(int selectedIndex) {
        // An out-of-range index is ignored and the old selection kept; with three results, 3 or -1
        // change nothing.
        if (selectedIndex >= 0 && qaResult != null
                && selectedIndex < qaResult.value.getSysQas().size()) {
            this.selectedIndex = selectedIndex;
        }
    }

    /**
     * 答案拼接
     *
     * @param qa
     */
    static void joinAnswers(EosResultBean.OcrResult qa) {
        String answer = "";
        // Adds each answer followed by a comma, then drops the final comma: answers A and C give
        // A,C.
        for (int index = 0; index < qa.getData().getAnswers().size(); index++) {
            answer += qa.getData().getAnswers().get(index) + ",";
        }
        if (answer.endsWith(",")) {
            answer = answer.substring(0, answer.length() - 1);
        }
        qa.getData().setAnswer(answer);
    }

    /**
     * 配置允许WiFi下上传不压缩图片，且当前已连接WiFi时返回true
     */
    public static boolean isUploadNoCompressOnWifi() {
        // True only when the config allows it and some network whose type name is WIFI is
        // connected; false if the connectivity service or the network list is missing.
        if (ConfigManager.getInstance().getConfig().CameraConfig.isUploadImageNoCompressInWifi) {
            // check network type
            boolean isWifi = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) Core.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] networkInfos = connectivityManager
                        .getAllNetworkInfo();
                if (networkInfos != null)
                    for (NetworkInfo networkInfo : networkInfos) {
                        if (networkInfo.getTypeName().equals("WIFI")
                                && networkInfo.isConnected()) {
                            isWifi = true;
                            break;
                        }
                    }
            }
            return isWifi;
        }
        return false;
    }
}
