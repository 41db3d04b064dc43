package com.elremex.pickmelive.common.network.response;

import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.Exception.CustomException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Unwraps the envelope: the payload on success, an ApiException with the backend's code and
 * message otherwise; connection and parse failures become ApiExceptions through CustomException.
 */
public class ResponseTransformer {

    public static <T> ObservableTransformer<Response<T>, T> handleResult() {
        return upstream -> upstream
                .onErrorResumeNext((Throwable throwable) -> Observable.error(CustomException.handleException(throwable)))
                .flatMap(response -> {
                    if (response.isSuccess() && response.getData() != null) {
                        return Observable.just(response.getData());
                    }
                    return Observable.error(new ApiException(response.getCode(), response.getMsg()));
                });
    }
}
