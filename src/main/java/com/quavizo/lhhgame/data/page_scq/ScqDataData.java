package com.quavizo.lhhgame.data.page_scq;

import java.io.Serializable;

/**
 * Entry of the ScqData list. No code reads its fields.
 */
public class ScqDataData implements Serializable {
    private static final long serialVersionUID = 1L;
}
