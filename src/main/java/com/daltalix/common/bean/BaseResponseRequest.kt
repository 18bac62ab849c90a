package com.daltalix.common.bean

/** The envelope under the name the RxJava services (ApiUrl) give it. */
class BaseResponseRequest<T> : BaseResponse<T>()
