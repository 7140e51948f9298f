package com.youdao.ydasr.asrengine.model

/**
 * One message of the streaming service, e.g.
 * {"action":"recognition","errorCode":"0","result":{"context":"...","tranContent":"...","partial":false,"segId":1,"bg":0,"eg":1200}}.
 * lang is set by the engine to the session's source language.
 */
class AsrResult(
    var action: String? = null,
    var errorCode: String? = null,
    var result: NewResult? = null,
    var lang: String? = null
)
