package com.lib.request;

import java.util.ArrayList;

/** A resource list as the server sends it: its version and its nodes. */
public class JsonResult<T> {
    public String version;
    public ArrayList<NodeBean<T>> nodes;
}
