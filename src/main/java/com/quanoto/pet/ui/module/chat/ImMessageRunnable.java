/*
 * Runnable that calls one of two static ImMessageService reconnect routines with the stored
 * service, so a reconnect can run as a task.
 */
package com.quanoto.pet.ui.module.chat;

// Runs the ImMessageService task selected by id.
public final class ImMessageRunnable implements Runnable {

    public final ImMessageService service;
    public final int id;

    public ImMessageRunnable(ImMessageService service, int id) {
        this.id = id;
        this.service = service;
    }

    @Override
    public final void run() {
      // Id 0 runs the conditional reconnect. Any other id runs the reconnect routine directly.
      switch(this.id) {
      case 0:
         ImMessageService.runReconnectIfNecessary(this.service);
        break;
      default:
         ImMessageService.runReconnect(this.service);
      }

   }
}
