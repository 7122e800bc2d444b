precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D uTexture;
uniform vec3 uRipples[8];
uniform float uAspect;
void main() {
    vec2 offset = vec2(0.0);
    float light = 0.0;
    for (int i = 0; i < 8; i++) {
        vec3 r = uRipples[i];
        if (r.z > 0.0) {
            vec2 d = (vTexCoord - r.xy) * vec2(1.0, uAspect);
            float dist = length(d);
            float front = dist - r.z * 0.6;
            float wave = sin(front * 60.0) * exp(-abs(front) * 25.0) * (1.0 - r.z);
            offset += normalize(d + 0.0001) * wave * 0.02;
            light += wave;
        }
    }
    vec4 color = texture2D(uTexture, vTexCoord + offset);
    gl_FragColor = vec4(color.rgb + light * 0.1, 1.0);
}
