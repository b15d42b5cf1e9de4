package com.quavizo.lhhgame.data.page_main;

import java.io.Serializable;

/**
 * Entry of MainData.gameranking. No code reads its fields.
 */
public class MainDataGameranking implements Serializable {
    private static final long serialVersionUID = 1L;
}
