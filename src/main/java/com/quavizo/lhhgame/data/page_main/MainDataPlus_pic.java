package com.quavizo.lhhgame.data.page_main;

import java.io.Serializable;

/**
 * Entry of MainData.plus_pic. No code reads its fields.
 */
public class MainDataPlus_pic implements Serializable {
    private static final long serialVersionUID = 1L;
}
