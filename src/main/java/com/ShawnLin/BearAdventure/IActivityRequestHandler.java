/*
 * Callbacks the game uses to ask its host to show or hide ads.
 */
package com.ShawnLin.BearAdventure;

interface IActivityRequestHandler {

    public void showAds();

    public void hideAds();

}
