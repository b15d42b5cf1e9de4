/*
 * Backend answer whose data is a list of mobile game server openings.
 */
package com.quavizo.lhhgame.data.page_server;

import com.quavizo.lhhgame.data.BaseData;

import java.util.ArrayList;

public class Server extends BaseData<ArrayList<ServersData>> {
}
