// Replaces HTextView's HTextViewType (com.hanks.htextview): the animation styles callers ask for.
package com.hanks.htextview;

public enum HTextViewType {
    TYPER
}
