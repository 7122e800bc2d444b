/*
 * Codec contract: write request headers, open a body sink, finish the request, read response
 * headers, and give the response body's length and source.
 */
package r8;

import java.net.ProtocolException;

import n8.l0_2;
import n8.p0_2;
import n8.q0_2;

import q8.g_2;

import y8.a0_2;
import y8.z_2;

public interface b_2 {
    void a(l0_2 request) throws t8.a_2;

    void b();

    p0_2 c(boolean expectContinue) throws ProtocolException;

    void cancel();

    g_2 d();

    z_2 e(l0_2 request, long contentLength);

    long f(q0_2 response);

    void g();

    a0_2 h(q0_2 response);
}
