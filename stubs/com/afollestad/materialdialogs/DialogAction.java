// Replaces material-dialogs' DialogAction (com.afollestad.materialdialogs): which dialog button was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEGATIVE
}
