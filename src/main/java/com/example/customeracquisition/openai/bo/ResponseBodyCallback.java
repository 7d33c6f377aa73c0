/*
 * Parses a Retrofit streaming response body as server-sent events and pushes each event into an
 * RxJava emitter. Lines tagged id:, event:, meta: or data: are gathered into one JSON object,
 * which is emitted on the next blank line, while a data: line with nothing gathered becomes a
 * standalone event. Reading stops at end of stream or at an event whose isDone() is true, and then
 * the emitter completes. HTTP and parse failures go to onError instead.
 */
package com.example.customeracquisition.openai.bo;

import com.alibaba.fastjson.JSONObject;
import com.example.customeracquisition.openai.exception.OpenAiHttpException;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

import io.reactivex.FlowableEmitter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 对返回的数据用SSE格式解析
 */
public class ResponseBodyCallback implements Callback<ResponseBody> {

  /**
   * Builds a Jackson mapper that ignores unknown properties, omits null fields and uses snake_case
   * names.
   */
  public static ObjectMapper defaultObjectMapper() {
      ObjectMapper mapper = new ObjectMapper();
      mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
       mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
      mapper.setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);
      return mapper;
  }
  /**
   * Default object mapper for OpenAI.
   */
  private static final ObjectMapper errorMapper = defaultObjectMapper();

  private FlowableEmitter<SSE> emitter;

  /**
   * When true, the event whose isDone() is true is also emitted before reading stops; when false
   * it is dropped.
   */
  private  boolean emitDone = false;

  public ResponseBodyCallback(FlowableEmitter<SSE> emitter, boolean emitDone) {
    this.emitter = emitter;
    this.emitDone = emitDone;
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    BufferedReader reader = null;
    try {
      // A failed status never reads the stream: the exception thrown here is forwarded to onError
      // by the catch below.
      if (!response.isSuccessful()) {
        HttpException e = new HttpException(response);
        ResponseBody errorBody = response.errorBody();
        if (errorBody == null) {
          throw e;
        }

        throw new OpenAiHttpException(e, errorBody.string(), e.code());
      }

      InputStream in = response.body().byteStream();
      reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
      String line;
      // sse holds a standalone data event until its blank line, while tmpData and bufferData
      // gather a multi-field event until a blank line flushes it.
      SSE sse = null;
      JSONObject tmpData = new JSONObject();
      StringBuffer bufferData = new StringBuffer();
      while ((line = reader.readLine()) != null) {
        if (StringUtils.isNotBlank(line) && "event:new_message".equals(line.trim())) {
          continue;
        } else if (line.startsWith("id:")) {
          tmpData.put("id", line.substring(3).trim());
        } else if (line.startsWith("event:")) {
          tmpData.put("event", line.substring(6).trim());
        } else if (line.startsWith("meta:")) {
          String meta = line.substring(5).trim();
          final JSONObject jsonObject = JSONObject.parseObject(meta);
          // Only the usage object of the meta JSON is kept.
          tmpData.put("meta", jsonObject.getJSONObject("usage"));
        } else if (line.startsWith("data:")) {
          // With nothing gathered, the trimmed payload becomes its own SSE; otherwise the raw text
          // is appended with any leading space kept, and an empty data: line adds a newline.
          if (tmpData.isEmpty()) {
            String data = line.substring(5).trim();
            sse = new SSE(data);
          } else {
            String data = line.substring(5);
            if (StringUtils.isEmpty(data)) {
              bufferData.append("\n");
            } else {
              bufferData.append(data);
            }

          }
        } else if (StringUtils.isBlank(line) && !tmpData.isEmpty()) {
          // Example: id:7, event:message and data:hi become one JSON string with keys id, event
          // and data, and then both buffers reset.
          tmpData.put("data", bufferData.toString());
          sse = new SSE(tmpData.toJSONString());
          tmpData.clear();
          bufferData = new StringBuffer();
          emitter.onNext(sse);
          sse = null;
        } else if ("".equals(line) && sse != null) {
          // An ordinary event is emitted on its blank line; a done event ends the loop.
          if (!sse.isDone()) {
            emitter.onNext(sse);
            sse = null;
            continue;
          }
          if (emitDone) {
            emitter.onNext(sse);
          }
          break;
        } else if (line.startsWith(":") || StringUtils.isBlank(line)) {
          // A comment (keep-alive) line, or a blank line with no event pending, carries nothing.
          continue;
        } else {
          // Any other line is not valid SSE; the catch reports it through onError.
          throw new SSEFormatException("Invalid sse format: " + line);
        }
      }

      emitter.onComplete();
    } catch (Throwable t) {
      onFailure(call, t);
    } finally {
    // A failure while closing is ignored, because the outcome has already been signalled to the
    // emitter.
    try {
      if (reader != null) {
        reader.close();
      }
    } catch (IOException e) {
      // do nothing.
    }
    }
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    emitter.onError(t);
  }
}
