// Stand-in for the ESSC SDK (hc.mhis.paic.com.essclibrary): the callback through which the SDK's
// pages hand their results back to the app.
package hc.mhis.paic.com.essclibrary.listener;

public interface ESSCCallBack {

    void onResult(String result);

    void onSceneResult(String result);
}
