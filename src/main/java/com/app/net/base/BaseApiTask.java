package com.app.net.base;

import android.os.Handler;
import android.os.Looper;

import com.app.net.req.BaseReq;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.frame.net.listener.RequestListener;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Base of every task: builds its request in the constructor, posts it as JSON to the server and
 * reports the result to the listener through OnBack. The tasks name their hooks in several ways;
 * each hook is a no-op here, so a task overrides the one it uses.
 */
public class BaseApiTask {

    public static final int CODE_SUCCESS = 300;
    public static final int CODE_FAILURE = 301;

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .setSerializationInclusion(JsonInclude.Include.NON_NULL);

    /**
     * One Retrofit per base address, so a changed setting takes effect.
     */
    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();

    protected RequestListener listener;

    protected BaseReq req;

    public BaseApiTask(RequestListener listener) {
        this.listener = listener;
        initRequest();
        ensureRequest();
        prepareRequest();
        buildRequest();
    }

    // Request building hooks
    protected void initRequest() {
    }

    protected void ensureRequest() {
    }

    protected void prepareRequest() {
    }

    protected void buildRequest() {
    }

    protected void setRequest(BaseReq req) {
        this.req = req;
    }

    protected void setReq(BaseReq req) {
        setRequest(req);
    }

    protected void bindRequest(BaseReq req) {
        setRequest(req);
    }

    protected void prepareBaseRequest(BaseReq req) {
        setRequest(req);
    }

    protected void setBaseReq(BaseReq req) {
        setRequest(req);
    }

    // Sending hooks
    protected void execute(Retrofit retrofit, String key) {
    }

    protected void doRequest(Retrofit retrofit, String key) {
    }

    protected Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (ApiConfig.getToken() != null) {
            headers.put("token", ApiConfig.getToken());
        }
        return headers;
    }

    protected Map<String, String> getHeaderMap() {
        return getHeaders();
    }

    protected Map<String, String> headers() {
        return getHeaders();
    }

    /**
     * Sends the request; key comes back to the listener as OnBack's last argument.
     */
    public void start(String key) {
        Retrofit retrofit = retrofit();
        execute(retrofit, key);
        doRequest(retrofit, key);
    }

    public void request() {
        start(null);
    }

    public void request(String key) {
        start(key);
    }

    public void requestWithTag(String key) {
        start(key);
    }

    public void startRequest() {
        start(null);
    }

    public void startRequest(String key) {
        start(key);
    }

    public void execute() {
        start(null);
    }

    public void load() {
        start(null);
    }

    public void load(String key) {
        start(key);
    }

    public void send() {
        start(null);
    }

    public void submit() {
        start(null);
    }

    public void submit(String key) {
        start(key);
    }

    public void upload(String key) {
        start(key);
    }

    public void prepareUpload(String key) {
        start(key);
    }

    public void startUpload(String key) {
        start(key);
    }

    public void updateRequest() {
        start(null);
    }

    /**
     * Hands a result to the listener.
     */
    public void deliverResult(int what, Object obj, String msg, String key, boolean success) {
        if (listener != null) {
            listener.OnBack(what, obj, msg, key);
        }
    }

    private static synchronized Retrofit retrofit() {
        String baseUrl = ApiConfig.getBaseUrl();
        Retrofit retrofit = RETROFITS.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(new JsonConverters())
                    .callbackExecutor(new MainThreadExecutor())
                    .build();
            RETROFITS.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * Jackson both ways; a body is written by its own class, as a service declared with a BaseReq
     * parameter is handed subclasses whose fields (service among them) must all be sent.
     */
    static class JsonConverters extends Converter.Factory {
        private final JacksonConverterFactory jackson = JacksonConverterFactory.create(MAPPER);

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return jackson.requestBodyConverter(Object.class, parameterAnnotations, methodAnnotations, retrofit);
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return jackson.responseBodyConverter(type, annotations, retrofit);
        }
    }

    /**
     * Delivers Retrofit's callbacks on the main looper, as on a device.
     */
    static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
