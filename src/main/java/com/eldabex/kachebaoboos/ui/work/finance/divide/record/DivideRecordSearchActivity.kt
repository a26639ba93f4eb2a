package com.eldabex.kachebaoboos.ui.work.finance.divide.record

//分成记录-搜索
class DivideRecordSearchActivity
