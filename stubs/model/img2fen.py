#!/usr/bin/python3
"""Stand-in for the app's board recognition model (src/main/assets/model/img2fen.onnx).

The real model can't be had. This one has weights set by hand, with no training: it knows the
board and the fourteen pieces of the app's own placeholder art (res/drawable-nodpi) by their
solid colours, so it reads boards drawn by the app and nothing else. The board is half-transparent
over FenImageView's fill: its class colour lies midway between it over white and over wood.

Input "images" [1, 3, 640, 640]: RGB in [0, 1], as onnx/ImageUtils.preprocessImage makes it.
Output "output0" [1, 25600, 19]: one detection per cell of a 160 x 160 grid of 4-pixel cells:
the cell's box (cx, cy, w, h, input pixels), then one score per class, the share of the cell's
pixels that have that class's colour. Class names in metadata "names".
Run: /usr/bin/python3 stubs/model/img2fen.py src/main/assets/model/img2fen.onnx
"""
import sys

import numpy as np
from onnx import TensorProto, helper, numpy_helper, save

SIZE, CELL, NEAR = 640, 4, 0.1  # NEAR: colour distance (RGB in [0, 1]) still counted in full
BOARD, ALPHA, BACKGROUNDS = (140, 60, 0), 128 / 255, ((255, 255, 255), (228, 194, 132))  # white, wood
BOARD_NEAR = 0.16  # the board over either background lies 0.135 from its class colour
COLOURS = {  # class: colour of its placeholder image
    "board": tuple(np.mean([ALPHA * np.array(BOARD) + (1 - ALPHA) * np.array(b) for b in BACKGROUNDS], 0)),
    "K": (200, 0, 0), "A": (255, 0, 160), "B": (255, 128, 0), "N": (255, 208, 0),
    "R": (255, 96, 96), "C": (160, 80, 0), "P": (255, 160, 192),
    "k": (0, 0, 0), "a": (0, 0, 160), "b": (0, 128, 255), "n": (0, 128, 0),
    "r": (96, 96, 96), "c": (0, 160, 160), "p": (96, 0, 160),
}
names = list(COLOURS)
c = np.array(list(COLOURS.values()), np.float32) / 255
near = np.array([BOARD_NEAR] + [NEAR] * (len(names) - 1), np.float32)[:, None]
grid = SIZE // CELL


def const(name, array, kind=np.float32):
    return numpy_helper.from_array(np.asarray(array, kind), name)


# Per pixel and class: 2 - |x - c|^2 / near^2 = 2 + (2 c.x - |c|^2 - |x|^2) / near^2, clipped to
# [0, 1], so 1 up to near and 0 from near * sqrt(2); pooled over each cell.
nodes = [
    helper.make_node("Mul", ["images", "images"], ["squares"]),
    helper.make_node("Conv", ["images", "w", "b"], ["near"]),
    helper.make_node("Conv", ["squares", "sum"], ["length"]),
    helper.make_node("Sub", ["near", "length"], ["score"]),
    helper.make_node("Clip", ["score", "zero", "one"], ["hit"]),
    helper.make_node("AveragePool", ["hit"], ["share"], kernel_shape=[CELL, CELL], strides=[CELL, CELL]),
    helper.make_node("Reshape", ["share", "flat"], ["shares"]),
    helper.make_node("Transpose", ["shares"], ["classes"], perm=[0, 2, 1]),
    # The boxes: each cell's centre, width and height.
    helper.make_node("Range", ["half", "size", "cell"], ["centres"]),
    helper.make_node("Reshape", ["centres", "across"], ["xs"]),
    helper.make_node("Reshape", ["centres", "down"], ["ys"]),
    helper.make_node("Expand", ["xs", "square"], ["xgrid"]),
    helper.make_node("Expand", ["ys", "square"], ["ygrid"]),
    helper.make_node("Reshape", ["xgrid", "column"], ["cx"]),
    helper.make_node("Reshape", ["ygrid", "column"], ["cy"]),
    helper.make_node("Expand", ["cell", "sides"], ["wh"]),
    helper.make_node("Concat", ["cx", "cy", "wh", "classes"], ["output0"], axis=2),
]
weights = [
    const("w", (2 * c / near ** 2)[:, :, None, None]),
    const("b", 2 - (c * c).sum(1) / near[:, 0] ** 2),
    const("sum", np.repeat(1 / near ** 2, 3, 1)[:, :, None, None]),
    const("zero", 0), const("one", 1), const("half", CELL / 2), const("size", SIZE), const("cell", CELL),
    const("flat", [1, len(names), grid * grid], np.int64), const("across", [1, grid], np.int64),
    const("down", [grid, 1], np.int64), const("square", [grid, grid], np.int64),
    const("column", [1, grid * grid, 1], np.int64), const("sides", [1, grid * grid, 2], np.int64),
]
graph = helper.make_graph(
    nodes, "img2fen", [helper.make_tensor_value_info("images", TensorProto.FLOAT, [1, 3, SIZE, SIZE])],
    [helper.make_tensor_value_info("output0", TensorProto.FLOAT, [1, grid * grid, 4 + len(names)])], weights)
model = helper.make_model(graph, opset_imports=[helper.make_opsetid("", 13)], producer_name="stubs/model/img2fen.py",
                          doc_string="Stand-in for the real board recognition model (which can't be had): "
                                     "hand-set weights that know the app's placeholder art by its colours.")
helper.set_model_props(model, {"names": ",".join(names)})
save(model, sys.argv[1])
