/*
 * The base view contract, under which every view can be given an ErrorMessage to handle.
 */
package me.round.app.mvp.view;

import me.round.app.model.ErrorMessage;

public interface View {
    void onHandleError(ErrorMessage e);
}
