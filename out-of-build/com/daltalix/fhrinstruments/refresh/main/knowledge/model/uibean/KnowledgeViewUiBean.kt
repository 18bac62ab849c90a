package com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean

/**
 * 作用：UI的基类
 */
open class KnowledgeViewUiBean
