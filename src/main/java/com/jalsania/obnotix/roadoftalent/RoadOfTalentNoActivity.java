package com.jalsania.obnotix.roadoftalent;

/**
 * 占位Activity
 */
public class RoadOfTalentNoActivity extends RoadOfTalentActivity {
}
