package com.talriza.kit.utils.file;
