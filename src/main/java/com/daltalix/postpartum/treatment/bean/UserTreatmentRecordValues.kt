package com.daltalix.postpartum.treatment.bean
