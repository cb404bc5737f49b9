package com.jalsania.obnotix.practice;

import com.jalsania.obnotix.cordova.CommonCordovaActivity;

/**
 * 练习
 */
public class PracticeActivity extends CommonCordovaActivity
{

}
